package transport;

import ir.welvotra.android.core.legacy.network.RequestObject;

/**
 * What was sent, handed to a NetworkCallback's onError beside the answer.
 */
public class RequestInfo {

    public final RequestObject request;

    public RequestInfo(RequestObject request) {
        this.request = request;
    }
}
