/*
 * Suspending refresh operation that takes only a Kotlin Continuation.
 */
package app.frequently3;

import kotlin.coroutines.Continuation;

public interface ItemsRefresher {
    Object refresh(Continuation continuation);
}
