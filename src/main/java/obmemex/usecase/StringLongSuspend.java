/*
 * Suspend-style call taking a String first, then a primitive long.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringLongSuspend {
    Object suspendStringLong(String value, long number, Continuation continuation);
}
