/*
 * Kotlin suspending session reset that takes no input besides its Continuation.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface SessionReset {
    Object resetSession(Continuation $completion);
}
