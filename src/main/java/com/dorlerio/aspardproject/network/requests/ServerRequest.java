package com.dorlerio.aspardproject.network.requests;

import android.content.Context;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.network.callback.RequestCallback;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.BusinessError;
import api.request.RequestType;
import app.api.ExtendedApiRequestConfigBuilder;
import ir.welvotra.android.api.AppApiService;
import network.ApiCallback;

/**
 * A first-app request: its fields go out in order as the request's tags, with the request's code, through
 * the app's request service; the answer comes back to the screen's {@link RequestCallback} (the screens name
 * the setter and the send differently: setListener/setOnResponseListener/setHandler, execute/send).
 */
public abstract class ServerRequest {
    protected final Context context;
    /** What the screen hands the request beside its fields: its ad parameters or its request settings. */
    protected final Object params;
    private RequestCallback callback;

    protected ServerRequest(Context context, Object params) {
        this.context = context;
        this.params = params;
    }

    /** The request's code. */
    protected abstract RequestType opcode();

    /** The request's fields, in the order the server reads them. */
    protected abstract String[] fields();

    public void setListener(RequestCallback callback) {
        this.callback = callback;
    }

    public void setOnResponseListener(RequestCallback callback) {
        setListener(callback);
    }

    public void setHandler(RequestCallback callback) {
        setListener(callback);
    }

    public void setCallback(RequestCallback callback) {
        setListener(callback);
    }

    public void send() {
        execute();
    }

    public void execute() {
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(opcode());
        builder.setTags(fields());
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        callback.onProgress(0);
        service.call(builder.build()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                callback.onProgress(100);
                callback.onResponseReceived(response.getDescription() != null ? response.getDescription() : "",
                        response.getErrorDetails() != null ? response.getErrorDetails() : new String[0]);
            }

            @Override
            public void onError(ApiError error) {
                if (error instanceof BusinessError) {
                    callback.onOtherError(((BusinessError) error).getStatusCode(), error.getMessage());
                } else {
                    callback.onFailure(0, error.getMessage());
                }
            }
        });
    }
}
