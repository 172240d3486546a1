/*
 * Starts through a Kotlin suspend-style call that takes only a Continuation.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface SuspendStart {
    Object start(Continuation continuation);
}
