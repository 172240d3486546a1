/*
 * Same suspend shape as FlagSuspend, but a separate type with its own method.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface FlagSuspendB {
    Object suspendFlagB(boolean flag, Continuation continuation);
}
