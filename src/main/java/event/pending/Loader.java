/*
 * Suspending loader; returns its result or the coroutine suspension marker.
 */
package event.pending;

import kotlin.coroutines.Continuation;

public interface Loader {
    Object load(Continuation continuation);
}
