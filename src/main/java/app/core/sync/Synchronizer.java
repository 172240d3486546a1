/*
 * Coroutine sync contract taking three strings and a Continuation, returning Object.
 */
package app.core.sync;

import kotlin.coroutines.Continuation;

public interface Synchronizer {
    Object sync(String first, String second, String third, Continuation continuation);
}
