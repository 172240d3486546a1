package com.dorlerio.aspardproject.network.callback;

import android.content.Context;

/**
 * What a first-app request reports back to its screen: the server's answer (its message), a refusal by
 * the server (its code and message), a failure to reach it, a time-out, and the progress of the send.
 */
public abstract class RequestCallback {
    protected final Context context;

    public RequestCallback(Context context) {
        this.context = context;
    }

    /** The server answered the request; message is the answer's description. */
    public abstract void onResponseReceived(String message);

    /**
     * The server answered the request with its data (the answer's values, in the order the server
     * gives them); screens that read only the message take it from {@link #onResponseReceived(String)}.
     */
    public void onResponseReceived(String message, String[] data) {
        onResponseReceived(message);
    }

    /** The server refused the request (a business status other than success). */
    public abstract void onOtherError(int errorCode, String errorMsg);

    public abstract void onProgress(int progress);

    public abstract void onTimeOut(int timeoutSecond);

    /** The request did not reach the server or its answer could not be read. */
    public abstract void onFailure(int errorCode, String errorMsg);
}
