/*
 * Suspending task on a boolean whose continuation expects a Boolean result.
 */
package app.appearance2;

import kotlin.coroutines.Continuation;

public interface SuspendBooleanTask {
    Object execute(boolean arg, Continuation<? super Boolean> $completion);
}
