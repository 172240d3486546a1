/*
 * Callback contract for named events, plain messages, status-coded JSON payloads and resets.
 */
package api.request;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(String eventName);

    void onMessage(String message);

    void onPayload(String eventName, int statusCode, JSONObject payload);

    void onReset();
}
