package obmemex.usecase;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;

import kotlin.coroutines.Continuation;

public interface CardSaver {
    /**
     * Suspend-style; saves one card and returns the data source's Result.
     */
    Object saveCard(ObmemexCard card, Continuation continuation);
}
