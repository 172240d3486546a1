package ir.welvotra.android.appayment.card;

import android.content.Context;

import ir.welvotra.android.appayment.core.entity.UserCard;

/**
 * Card operations. loadCards reports through CardCallback2, while addCard and deleteCard use
 * CardCallback.
 */
public interface CardManager2 {
    void updateCard(UserCard card, String title);

    /**
     * Whether a card used for a payment is marked for the next card sync (ReqTranCard's lastFlag).
     */
    boolean isPendingSyncEnabled();

    /**
     * Stores the country code the payment response reported for the card.
     */
    void updateCardCountry(UserCard card, String countryCode);

    void addCard(Context context, CardCallback callback);

    void loadCards(Context context, CardCallback2 callback);

    void deleteCard(Context context, UserCard card, CardCallback callback);

    boolean hasCards();

    boolean isLoading();

    void setLoading(boolean isLoading);

    /**
     * Marks the bank bin list as changed on the server, so the next refresh reloads it.
     */
    void setBinsChanged(boolean binsChanged);

    /**
     * Reloads the bank bin list when it was marked changed; the callback may be null.
     */
    void refreshBins(Context context, CardCallback callback);

    /**
     * True while a card enrolment the user asked for has not reached the server yet.
     */
    boolean hasPendingRegistration();

    /**
     * Sends the pending card enrolment; the callback may be null.
     */
    void register(Context context, CardCallback callback);

    /**
     * True while a card removal has not reached the server yet.
     */
    boolean hasPendingUnregistration();

    /**
     * Sends the pending card removal; the callback may be null.
     */
    void unregister(Context context, CardCallback callback);
}
