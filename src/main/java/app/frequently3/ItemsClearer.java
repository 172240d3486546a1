/*
 * Suspending clear operation that takes only a Kotlin Continuation.
 */
package app.frequently3;

import kotlin.coroutines.Continuation;

public interface ItemsClearer {
    Object clear(Continuation continuation);
}
