/*
 * Suspending-style contract that receives just a Continuation and returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendLoader {
    Object load(Continuation continuation);
}
