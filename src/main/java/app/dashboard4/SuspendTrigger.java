/*
 * Suspending-style contract that takes only a Continuation and returns its result as Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendTrigger {
    Object trigger(Continuation continuation);
}
