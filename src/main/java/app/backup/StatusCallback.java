/*
 * Callback with a no-argument start hook and a hook receiving text messages.
 */
package app.backup;

public interface StatusCallback {
    void onStart();

    void onMessage(String message);
}
