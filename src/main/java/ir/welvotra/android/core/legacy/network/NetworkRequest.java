package ir.welvotra.android.core.legacy.network;

import android.app.Activity;
import android.content.Context;

import com.cyvirel.app.App;

import api.request.ApiError;
import api.request.BusinessError;
import api.request.RequestType;
import app.api.ExtendedApiRequestConfigBuilder;
import errors.ErrorInfo;
import ir.welvotra.android.api.AppApiService;
import network.ApiCallback;

/**
 * An older-form request: its code (and its fields, in order, as the request's tags) go out through the
 * app's request service, and the outcome comes back to the page's {@link NetworkCallback} or
 * {@link ResponseListener}.
 */
public abstract class NetworkRequest {
    protected final Context context;
    protected final RequestParams<?> params;
    protected final String[] fields;
    private NetworkCallback callback;
    private ResponseListener listener;

    protected NetworkRequest(Context context, RequestParams<?> params) {
        this(context, params, null);
    }

    protected NetworkRequest(Context context, RequestParams<?> params, String[] fields) {
        this.context = context;
        this.params = params;
        this.fields = fields;
    }

    /** The request's code. */
    protected abstract RequestType opcode();

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void execute() {
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(opcode());
        if (fields != null) {
            builder.setTags(fields);
        }
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        service.call(builder.build()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(api.request.ApiResponse response) {
                if (!wanted()) {
                    return;
                }
                ApiResponse answer = new ApiResponse(response);
                if (callback != null) {
                    callback.onSuccess(answer);
                    callback.onResponse(response.getDescription(), answer);
                } else {
                    listener.onSuccess(answer);
                    listener.onResponse(response.getDescription(), answer);
                }
            }

            @Override
            public void onError(ApiError error) {
                if (!wanted()) {
                    return;
                }
                ApiResponse answer = null;
                String details = null;
                ErrorInfo info = new ErrorInfo(0, error.getMessage());
                if (error instanceof BusinessError) {
                    BusinessError refusal = (BusinessError) error;
                    answer = new ApiResponse(refusal.getActualResponse());
                    details = refusal.getAdMessage();
                    info = new ErrorInfo(refusal.getStatusCode(), refusal.getMessage());
                }
                if (callback != null) {
                    callback.onSuccess(answer);
                    callback.onFailure(error.getMessage(), details, answer, info);
                } else {
                    listener.onSuccess(answer);
                    listener.onFailure(error.getMessage(), details, answer, info);
                }
            }
        });
    }

    private boolean wanted() {
        if (callback == null && listener == null) {
            return false;
        }
        return (callback != null && callback.keepAlive()) || !(context instanceof Activity)
                || !((Activity) context).isFinishing();
    }
}
