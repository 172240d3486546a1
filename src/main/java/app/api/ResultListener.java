/*
 * Three callbacks: onViewEvent gets an ApiError, onErrorEvent an ApiResponse, and onResultEvent a
 * RequestData.
 */
package app.api;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestData;

public interface ResultListener {
    void onViewEvent(ApiError apiError);

    void onErrorEvent(ApiResponse apiResponse);

    void onResultEvent(RequestData requestData);
}
