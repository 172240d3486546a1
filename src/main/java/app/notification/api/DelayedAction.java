/*
 * Suspend-style contract that takes a delay in milliseconds and a Kotlin Continuation.
 */
package app.notification.api;

import kotlin.coroutines.Continuation;

public interface DelayedAction {

    Object runAfterDelay(long delayMillis, Continuation continuation);
}
