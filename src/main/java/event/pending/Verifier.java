/*
 * Suspending check of a name and a value, resolving to Boolean.
 */
package event.pending;

import kotlin.coroutines.Continuation;

public interface Verifier {
    Object verify(String name, String value, Continuation<? super Boolean> continuation);
}
