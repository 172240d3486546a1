package ir.welvotra.android.core.legacy.network;

import android.app.Activity;
import android.content.Context;

import com.cyvirel.app.App;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.ApiError;
import api.request.BusinessError;
import api.request.RequestType;
import app.api.ExtendedApiRequestConfigBuilder;
import errors.ErrorInfo;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.json.Json;
import network.ApiCallback;

/**
 * One older-form request built from a {@link RequestObject} (NetworkManager.createCall): its code and
 * its extra data as the body go out through the app's request service, and the outcome comes back to
 * the page's {@link NetworkCallback} as for a {@link NetworkRequest}.
 */
public class NetworkCall {
    private final Context context;
    private final RequestObject<?> requestObject;
    private NetworkCallback callback;

    public NetworkCall(Context context, RequestObject<?> requestObject) {
        this.context = context;
        this.requestObject = requestObject;
    }

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.fromCode(requestObject.getOpCode().getCode()));
        final IRequestExtraData extraData = requestObject.getExtraData();
        if (extraData != null) {
            builder.setRequestBody(() -> {
                try {
                    return new JSONObject(Json.toJson(extraData));
                } catch (JSONException e) {
                    return new JSONObject();
                }
            });
        }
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
                ApiResponse answer = null;
                String details = null;
                ErrorInfo info = new ErrorInfo(0, error.getMessage());
                if (error instanceof BusinessError) {
                    BusinessError refusal = (BusinessError) error;
                    answer = new ApiResponse(refusal.getActualResponse());
                    details = refusal.getAdMessage();
                    info = new ErrorInfo(refusal.getStatusCode(), refusal.getMessage());
                }
                callback.onSuccess(answer);
                callback.onFailure(error.getMessage(), details, answer, info);
            }
        });
    }

    private boolean wanted() {
        if (callback == null) {
            return false;
        }
        return callback.keepAlive() || !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
