package com.cyvirel.app.mvp.imeiInquiry;

import android.content.Context;

import com.google.gson.Gson;
import com.dorlerio.aspardproject.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ServiceFactory;
import ir.welvotra.android.api.AppApiService;

/**
 * Sends the IMEI inquiry (RequestType.InquiryImei, extra data ImeiInquiryRequest in its Gson
 * form); the server's answer is shown as a message, a failure in the error dialog.
 */
public class ImeiInquiryPresenterImpl extends ImeiInquiryPresenter {
    public final AppApiService apiService;

    public ImeiInquiryPresenterImpl(ServiceFactory apiClient) {
        apiService = apiClient.create(AppApiService.class);
    }

    @Override
    public void inquireImei(final Context context, String imei, String mob) {
        final String extraData = new Gson().toJson(new ImeiInquiryRequest(imei, mob));
        ApiRequestConfigBuilder request = new ApiRequestConfigBuilder();
        request.setOpcode(RequestType.InquiryImei.INSTANCE);
        request.setRequestBody(() -> {
            try {
                return new JSONObject(extraData);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        apiService.call(request.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (isViewAttached()) {
                    getView().showMessage(context.getString(R.string.activity_title_inquiry_imei),
                            response.getDescription());
                }
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (isViewAttached()) {
                    getView().showErrorDialog(error != null && error.getErrorMessage() != null
                            ? error.getErrorMessage() : context.getString(R.string.ap_general_error));
                }
            }
        });
    }
}
