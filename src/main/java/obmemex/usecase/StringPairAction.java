/*
 * Suspend-style action on two Strings, with the result returned as Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringPairAction {
    Object performPair(String first, String second, Continuation continuation);
}
