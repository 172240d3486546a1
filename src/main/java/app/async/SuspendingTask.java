/*
 * Callback-style suspending task: run takes a Kotlin Continuation and returns an Object.
 */
package app.async;

import kotlin.coroutines.Continuation;

public interface SuspendingTask {
    Object run(Continuation continuation);
}
