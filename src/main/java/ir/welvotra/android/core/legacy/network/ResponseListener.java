package ir.welvotra.android.core.legacy.network;

import android.content.Context;

import errors.ErrorInfo;

/**
 * What an older-form request sent with its fields tells its page: first onSuccess once it is back at
 * all (the page drops its progress), then onResponse with the server's answer, or onFailure when the
 * server refused it (with its answer) or it did not reach the server (no answer).
 */
public abstract class ResponseListener {
    protected final Context context;

    public ResponseListener(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(NetworkResponse response);

    public abstract void onFailure(String message, String details, NetworkResponse rawResponse, ErrorInfo errorInfo);

    public abstract void onResponse(String message, NetworkResponse rawResponse);
}
