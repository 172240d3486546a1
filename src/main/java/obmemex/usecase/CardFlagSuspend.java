package obmemex.usecase;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;

import kotlin.coroutines.Continuation;

public interface CardFlagSuspend {
    /**
     * Suspend-style; a ObmemexCard plus a primitive flag.
     */
    Object suspendCardFlag(ObmemexCard card, boolean flag, Continuation continuation);
}
