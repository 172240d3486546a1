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
 * An older-form request: its code goes out through the app's request service and the outcome comes back
 * to the page's {@link NetworkCallback}.
 */
public abstract class NetworkRequest {
    protected final Context context;
    protected final RequestParams<?> params;
    private NetworkCallback callback;

    protected NetworkRequest(Context context, RequestParams<?> params) {
        this.context = context;
        this.params = params;
    }

    /** The request's code. */
    protected abstract RequestType opcode();

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(opcode());
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        service.call(builder.build()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(api.request.ApiResponse response) {
                if (!wanted()) {
                    return;
                }
                ApiResponse answer = new ApiResponse(response);
                callback.onSuccess(answer);
                callback.onResponse(response.getDescription(), answer);
            }

            @Override
            public void onError(ApiError error) {
                if (!wanted()) {
                    return;
                }
                if (error instanceof BusinessError) {
                    BusinessError refusal = (BusinessError) error;
                    ApiResponse answer = new ApiResponse(refusal.getActualResponse());
                    callback.onSuccess(answer);
                    callback.onFailure(refusal.getMessage(), refusal.getAdMessage(), answer,
                            new ErrorInfo(refusal.getStatusCode(), refusal.getMessage()));
                } else {
                    callback.onSuccess(null);
                    callback.onFailure(error.getMessage(), null, null, new ErrorInfo(0, error.getMessage()));
                }
            }
        });
    }

    private boolean wanted() {
        return callback != null && (callback.keepAlive() || !(context instanceof Activity)
                || !((Activity) context).isFinishing());
    }
}
