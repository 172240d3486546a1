package ir.welvotra.android.appayment.card;

/**
 * Told how a card sync of CardSyncManager ended; the reason may be empty.
 */
public interface SyncCallback {
    void onSuccess();

    void onError(String reason);
}
