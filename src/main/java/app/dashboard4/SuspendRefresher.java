/*
 * Suspending-style contract whose only parameter is a Continuation and that returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendRefresher {
    Object refresh(Continuation continuation);
}
