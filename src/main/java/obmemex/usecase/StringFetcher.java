/*
 * Kotlin suspend-style fetch taking one String and returning an untyped Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringFetcher {
    Object fetch(String value, Continuation continuation);
}
