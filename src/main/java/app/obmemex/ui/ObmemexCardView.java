package app.obmemex.ui;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;

/*
 * Interface for Obmemex card display view.
 * Provides the card and receives the loading state.
 */
public interface ObmemexCardView {
    void setLoading(boolean isLoading);

    /**
     * The card shown by this view; the interface does not forbid null.
     */
    ObmemexCard getCard();
}
