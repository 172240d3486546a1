/*
 * Contract for sending and cancelling remote requests keyed by a request id, each carrying a JSON
 * body and a retry strategy, with one variant that also takes a parameter map.
 */
package remote.request;

import events.retry.EventRetryStrategy;

import java.util.Map;

public interface RemoteRequestApi {
    void cancelRequest(String requestId);

    void sendRequest(String requestId, String json, EventRetryStrategy retryStrategy);

    void sendRequestWithParams(String requestId, Map params, String json, EventRetryStrategy retryStrategy);
}
