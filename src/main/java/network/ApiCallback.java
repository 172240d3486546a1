package network;

import api.request.ApiError;
import api.request.ApiResponse;
import app.api.BaseRequestInterceptor;

/**
 * A request's outcome in the older merchant pages' form: the answer (the request service's
 * onErrorEvent) is onSuccess, a failure (onViewEvent) is onError.
 */
public abstract class ApiCallback extends BaseRequestInterceptor {
    public abstract void onSuccess(ApiResponse apiResponse);

    public abstract void onError(ApiError apiError);

    @Override
    public void onErrorEvent(ApiResponse apiResponse) {
        onSuccess(apiResponse);
    }

    @Override
    public void onViewEvent(ApiError apiError) {
        onError(apiError);
    }
}
