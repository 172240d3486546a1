package core.app.shared.mvp.car.reserve;

import android.content.Context;

import com.cyvirel.app.App;
import com.cyvirel.app.mvp.car.reserve.ParkingHistoryItem;
import com.cyvirel.app.mvp.car.reserve.ParkingHistoryResponse;
import com.cyvirel.app.mvp.car.reserve.ParkingReservationEmptyRequest;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.core.main.mvp.BasePresenter;
import ir.welvotra.android.api.AppApiService;

/**
 * Loads the user's parking reservations (RequestType.ReserveParkingHistory, extra data
 * ParkingReservationEmptyRequest); the answer's "rl" list and "desc" text go to the page, a
 * failure as an error message.
 */
public class ParkingReservationHistoryPresenter extends BasePresenter<ParkingReservationHistoryView> {

    public void loadReservations(Context context) {
        AppApiService apiService = App.getComponent().getServiceFactory().create(AppApiService.class);
        final String extraData = new Gson().toJson(new ParkingReservationEmptyRequest());
        ApiRequestConfigBuilder request = new ApiRequestConfigBuilder();
        request.setOpcode(RequestType.ReserveParkingHistory.INSTANCE);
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
                if (!isViewAttached()) {
                    return;
                }
                ParkingHistoryResponse history = response.getErrorJson() == null ? null
                        : new Gson().fromJson(response.getErrorJson().toString(), ParkingHistoryResponse.class);
                List<ParkingHistoryItem> items = new ArrayList<>();
                if (history != null && history.getParkingItems() != null) {
                    items.addAll(history.getParkingItems());
                }
                getView().showReservations(items, history == null ? null : history.getServerDescription());
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (isViewAttached()) {
                    getView().showError(error == null ? null : error.getErrorMessage());
                }
            }
        });
    }
}
