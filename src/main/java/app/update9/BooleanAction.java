/*
 * Suspending-style contract that takes a boolean and a Continuation and returns Object.
 */
package app.update9;

import kotlin.coroutines.Continuation;

public interface BooleanAction {
    Object run(boolean flag, Continuation continuation);
}
