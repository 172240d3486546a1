/*
 * Suspending-style contract that takes a boolean and a Continuation and returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface FlagSetter {
    Object apply(boolean flag, Continuation continuation);
}
