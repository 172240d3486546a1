/*
 * A third two-String suspend-style call, kept as its own separate type.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringPairSuspend {
    Object suspendPair(String first, String second, Continuation continuation);
}
