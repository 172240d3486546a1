package obmemex.usecase;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;

import kotlin.coroutines.Continuation;

public interface CardSuspendB {
    /**
     * Suspend-style; takes a ObmemexCard and returns an untyped Object.
     */
    Object suspendCardB(ObmemexCard card, Continuation continuation);
}
