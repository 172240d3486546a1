package obmemex.usecase;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;

import kotlin.coroutines.Continuation;

public interface CardSuspendC {
    /**
     * Suspend-style; takes a ObmemexCard and returns an untyped Object.
     */
    Object suspendCardC(ObmemexCard card, Continuation continuation);
}
