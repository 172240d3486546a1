/*
 * Callback that CardManager2.loadCards reports start, success, error and finish through.
 */
package ir.welvotra.android.appayment.card;

public interface CardCallback2 {
    void onStart();
    void onSuccess();
    void onError();
    void onFinish();
}
