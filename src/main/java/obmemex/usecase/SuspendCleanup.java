/*
 * Argument-free suspend-style cleanup; the Continuation is its only parameter.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface SuspendCleanup {
    Object cleanup(Continuation continuation);
}
