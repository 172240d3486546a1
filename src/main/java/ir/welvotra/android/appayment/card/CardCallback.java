/*
 * Reports an operation's outcome: onSuccess, or onError with a message that may be empty.
 */
package ir.welvotra.android.appayment.card;

public interface CardCallback {
    void onError(String message);

    void onSuccess();
}
