/*
 * Suspending load operation that takes only a Kotlin Continuation.
 */
package app.frequently3;

import kotlin.coroutines.Continuation;

public interface ItemsLoader {
    Object load(Continuation continuation);
}
