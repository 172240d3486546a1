/*
 * Suspend-style request with two Strings, an int index, then a third String.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface IndexedStringRequest {
    Object requestIndexed(String first, String second, int index, String third, Continuation continuation);
}
