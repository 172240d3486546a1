/*
 * Suspending-style contract with a single Continuation parameter that returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendSync {
    Object sync(Continuation continuation);
}
