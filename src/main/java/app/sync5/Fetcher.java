/*
 * Suspending fetch whose result is left untyped as Object.
 */
package app.sync5;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
