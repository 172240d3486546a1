package ir.welvotra.android.appayment.card;

import android.content.Context;

import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved-input pages' card sync over the card manager: cards removed on the device wait here
 * until a sync tells the server, one card a request; then the card list is synced. A null
 * callback is allowed.
 */
public class CardSyncManager {
    private final CardManager cardManager;
    private final List<UserCard> deletedCards = new ArrayList<>();

    public CardSyncManager(CardManager cardManager) {
        this.cardManager = cardManager;
    }

    public synchronized void addDeletedCards(List<UserCard> cards) {
        deletedCards.addAll(cards);
    }

    public synchronized boolean hasPendingSync() {
        return !deletedCards.isEmpty();
    }

    public void sync(final Context context, final SyncCallback callback) {
        final UserCard card;
        synchronized (this) {
            card = deletedCards.isEmpty() ? null : deletedCards.remove(0);
        }
        if (card == null) {
            cardManager.syncCards(context, toCardCallback(callback));
            return;
        }
        cardManager.removeCard(context, card, new CardCallback() {
            @Override
            public void onError(String message) {
                // The card waits for the next sync.
                synchronized (CardSyncManager.this) {
                    deletedCards.add(0, card);
                }
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onSuccess() {
                sync(context, callback);
            }
        });
    }

    /** Brings in the cards the user registered by USSD (the card manager's add-card sync). */
    public void syncUssdCards(Context context, SyncCallback callback) {
        cardManager.addCard(context, toCardCallback(callback));
    }

    private static CardCallback toCardCallback(final SyncCallback callback) {
        return callback == null ? null : new CardCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        };
    }
}
