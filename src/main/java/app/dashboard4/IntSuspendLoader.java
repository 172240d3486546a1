/*
 * Suspending-style contract with one int argument and a Continuation that returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface IntSuspendLoader {
    Object load(int value, Continuation continuation);
}
