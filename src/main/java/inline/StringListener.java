/*
 * Callback with three channels that each take a single String: message, warning and failure.
 */
package inline;

public interface StringListener {
    void onMessage(String str);
    void onWarning(String str);
    void onFailure(String str);
}
