package ir.welvotra.android.appayment.card;

/**
 * Progress of a card sync: onStart, then onFinish, then onRetry (a retryable failure) or onError.
 */
public interface CardSyncListener {
    void onStart();

    void onFinish();

    void onRetry();

    void onError();
}
