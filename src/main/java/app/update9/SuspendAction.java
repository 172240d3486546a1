/*
 * Suspending-style contract that takes only a Continuation and returns Object.
 */
package app.update9;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object run(Continuation continuation);
}
