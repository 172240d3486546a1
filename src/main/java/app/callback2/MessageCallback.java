/*
 * Single-method callback that receives one String message.
 */
package app.callback2;

public interface MessageCallback {
    void onMessage(String message);
}
