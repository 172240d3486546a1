/*
 * Runs an argument-free action in Kotlin suspend style, returning Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object runAction(Continuation continuation);
}
