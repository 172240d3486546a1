/*
 * Suspend-style request taking two Strings followed by a boolean flag.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringTripleRequest {
    Object requestWithFlag(String first, String second, boolean flag, Continuation continuation);
}
