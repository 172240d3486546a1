package com.cyvirel.app.mvp.car;

import android.content.Context;

import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.models.profile.insurance.PlateExtraInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ServiceFactory;
import ir.welvotra.android.api.AppApiService;

/**
 * The plate binding upload page's presenter. Binding sends AddBindedPlates (the older op table's
 * ADD_BINDED_PLATES, 171): the plate's code ("cplt"), its title ("title") and the uploaded files,
 * in upload order ("upl": each {"ty" the upload step's type, "tk" the file's upload token}). The
 * answer's message goes back to the page, which returns it to the bound plates page.
 */
public class PlateUploadPresenterImpl implements PlateUploadPresenter {
    public final ServiceFactory serviceFactory;
    public Context context;
    public PlateUploadView view;

    public PlateUploadPresenterImpl(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    @Override
    public void attachView(Context context, PlateUploadView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        context = null;
    }

    @Override
    public PlateUploadView getView() {
        return view;
    }

    @Override
    public void bindPlate(Plate plate, PlateExtraInfo extraInfo, ArrayList<UploadResultModel> uploads) {
        JSONObject body = new JSONObject();
        try {
            body.put("cplt", plate.toPlateNumber());
            body.put("title", extraInfo == null ? null : extraInfo.getValue());
            JSONArray files = new JSONArray();
            for (UploadResultModel upload : uploads) {
                files.put(new JSONObject().put("ty", upload.uploadType).put("tk", upload.token));
            }
            body.put("upl", files);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        view.showLoading();
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.AddBindedPlates.INSTANCE);
        builder.setRequestBody(() -> body);
        serviceFactory.create(AppApiService.class).call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view != null) {
                    view.hideLoading();
                    view.finishWithPlate(response.getDescription());
                }
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error == null ? null : error.getErrorMessage());
                }
            }
        });
    }
}
