/*
 * Kotlin suspending task that takes a long timeout and is resumed through its Continuation.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface DelayedTask {
    Object runAfterDelay(long timeout, Continuation $completion);
}
