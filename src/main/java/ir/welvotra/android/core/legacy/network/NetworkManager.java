package ir.welvotra.android.core.legacy.network;

import okhttp3.OkHttpClient;

/**
 * The older screens' network manager: the HTTP client they call directly (the update download).
 */
public class NetworkManager {

    public final OkHttpClient httpClient;

    public NetworkManager(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /** An older-form request of the given code and extra data (NetworkCall), not sent until executed. */
    public NetworkCall createCall(android.content.Context context, RequestObject<?> requestObject) {
        return new NetworkCall(context, requestObject);
    }
}
