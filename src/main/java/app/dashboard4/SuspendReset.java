/*
 * Suspending-style contract that takes only a Continuation and returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendReset {
    Object reset(Continuation continuation);
}
