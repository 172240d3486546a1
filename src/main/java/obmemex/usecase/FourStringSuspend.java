/*
 * Kotlin suspend-style call taking four Strings and returning an untyped Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface FourStringSuspend {
    Object suspendFour(String first, String second, String third, String fourth, Continuation continuation);
}
