/*
 * Kotlin suspend-style call: one boolean plus a Continuation, untyped Object back.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface FlagSuspend {
    Object suspendFlag(boolean flag, Continuation continuation);
}
