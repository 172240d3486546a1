/*
 * Kotlin suspend-style call taking a primitive long followed by a String.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface LongStringSuspend {
    Object suspendLong(long number, String value, Continuation continuation);
}
