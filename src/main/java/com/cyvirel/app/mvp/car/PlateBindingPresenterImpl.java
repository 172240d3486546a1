package com.cyvirel.app.mvp.car;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvirel.app.models.car.BindedPlate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ServiceFactory;
import di.module.SettingsStore;
import ir.welvotra.android.api.AppApiService;

/**
 * The bound plates page's presenter. Loading asks for the user's bound plates (GetBindedPlates,
 * the older op table's GET_BINDED_PLATES): the answer's plates ("pl"), the page's description
 * ("desc") and the add-plate title ("adesc"); the two texts are kept in the settings, where the page
 * reads them first the next time. Unbinding sends the plate's id (RemoveBindedPlates, "id").
 */
public class PlateBindingPresenterImpl implements PlateBindingPresenter {
    public final ServiceFactory serviceFactory;
    public final SettingsStore preferences;
    public Context context;
    public PlateBindingView view;

    public PlateBindingPresenterImpl(ServiceFactory serviceFactory, SettingsStore preferences) {
        this.serviceFactory = serviceFactory;
        this.preferences = preferences;
    }

    @Override
    public void attachView(Context context, PlateBindingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        context = null;
    }

    @Override
    public PlateBindingView getView() {
        return view;
    }

    @Override
    public void loadPlates() {
        send(RequestType.GetBindedPlates.INSTANCE, new JSONObject(), new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view == null) {
                    return;
                }
                JSONObject answer = response.getErrorJson() == null ? new JSONObject() : response.getErrorJson();
                JSONArray list = answer.optJSONArray("pl");
                List<BindedPlate> plates = list == null ? new ArrayList<>()
                        : new Gson().fromJson(list.toString(), new TypeToken<List<BindedPlate>>() {
                        }.getType());
                String description = answer.optString("desc");
                String addDescription = answer.optString("adesc");
                if (!description.isEmpty()) {
                    preferences.putString2("car_service_plate_desc", description);
                }
                if (!addDescription.isEmpty()) {
                    preferences.putString2("car_service_plate_add_desc", addDescription);
                    view.setAddDescription(addDescription);
                }
                view.showDescription(description);
                view.showPlates(plates);
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (view != null) {
                    view.clearPlates(error == null ? null : error.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void unbindPlate(final BindedPlate plate) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", plate.getId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(RequestType.RemoveBindedPlates.INSTANCE, body, new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view != null) {
                    view.removePlate(plate);
                }
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (view != null) {
                    view.showError(error == null ? null : error.getErrorMessage());
                }
            }
        });
    }

    public void send(RequestType type, final JSONObject body, BaseRequestInterceptor listener) {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(type);
        builder.setRequestBody(() -> body);
        serviceFactory.create(AppApiService.class).call(builder.build()).enqueue(listener);
    }
}
