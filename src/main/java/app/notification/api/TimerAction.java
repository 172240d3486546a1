/*
 * Suspend-style contract that takes a duration and a Kotlin Continuation.
 */
package app.notification.api;

import kotlin.coroutines.Continuation;

public interface TimerAction {

    Object waitFor(long duration, Continuation continuation);
}
