/*
 * Resets through a suspend-style call taking only a Continuation.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface SuspendReset {
    Object reset(Continuation continuation);
}
