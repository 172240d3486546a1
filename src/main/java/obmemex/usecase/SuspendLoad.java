/*
 * Loads with no input besides a Continuation, suspend-style, result as Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface SuspendLoad {
    Object load(Continuation continuation);
}
