/*
 * Kotlin suspending wait bounded by a long fullTimeout argument.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface TimeoutWait {
    Object waitForTimeout(long fullTimeout, Continuation $completion);
}
