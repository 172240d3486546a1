package obmemex.usecase;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;

import kotlin.coroutines.Continuation;

public interface CardActivator {
    /**
     * Suspend-style; takes the ObmemexCard with a flag and returns an untyped Object.
     */
    Object activateCard(ObmemexCard card, boolean flag, Continuation continuation);
}
