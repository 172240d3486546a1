/*
 * Suspending-style contract with no arguments besides the Continuation that returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendClear {
    Object clear(Continuation continuation);
}
