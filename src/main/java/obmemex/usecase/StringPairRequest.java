/*
 * Submits two Strings through a Kotlin suspend-style call returning Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringPairRequest {
    Object submitPair(String first, String second, Continuation continuation);
}
