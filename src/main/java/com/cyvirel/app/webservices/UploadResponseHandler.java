package com.cyvirel.app.webservices;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ResponseObject;

/** Reads the upload server's answer to a sent file and tells the callback whether it was taken. */
public class UploadResponseHandler {

    /** Told of the upload server's answer. */
    public interface Callback {
        void onUploaded(ResponseObject response);

        void onFailed(ResponseObject response);
    }

    private final Context context;
    private final Callback callback;

    public UploadResponseHandler(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** An answer that could be read means the file was taken; none means it was not. */
    public void handle(RequestObject requestObject, ResponseObject responseObject) {
        if (responseObject != null) {
            callback.onUploaded(responseObject);
        } else {
            callback.onFailed(null);
        }
    }
}
