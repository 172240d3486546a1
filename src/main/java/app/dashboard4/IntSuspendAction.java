/*
 * Suspending-style contract that takes an int and a Continuation and returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface IntSuspendAction {
    Object run(int value, Continuation continuation);
}
