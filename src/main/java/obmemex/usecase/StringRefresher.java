/*
 * Kotlin suspend-style refresh taking one String and returning an untyped Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringRefresher {
    Object refresh(String value, Continuation continuation);
}
