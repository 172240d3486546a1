package ir.welvotra.android.core.legacy.network;

import android.content.Context;

import transport.RequestInfo;

/**
 * Result hooks of one NetworkCall, run on the main thread: onSuccess or onError, then onFinish.
 * Nothing is delivered once isAlive() answers false (the screen that asked is gone).
 */
public abstract class NetworkCallback {

    protected final Context context;

    public NetworkCallback(Context context) {
        this.context = context;
    }

    public abstract boolean isAlive();

    /**
     * result is the text to show (the server's description, or the transport error's message);
     * response is null when no answer came back.
     */
    public abstract void onError(String result, String message, ResponseObject response, RequestInfo requestInfo);

    public abstract void onFinish(ResponseObject response);

    public abstract void onSuccess(String message, ResponseObject response);
}
