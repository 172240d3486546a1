package ir.welvotra.android.appayment.card;

import android.content.Context;

import ir.welvotra.android.appayment.core.entity.UserCard;

/**
 * Keeps the saved cards in step with the server: when to sync, removing a card, and syncing the
 * list or the cards' expiry state.
 */
public interface ICardManager {
    boolean shouldSync();

    boolean shouldRemoveExpiredCards();

    void setDirty(boolean dirty);

    void handleCardResponse(UserCard userCard, String response);

    void removeCard(Context context, UserCard userCard, CardCallback cardCallback);

    void sync(Context context, CardSyncListener listener);

    void syncCards(Context context, CardCallback cardCallback);
}
