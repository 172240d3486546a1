package com.cyvirel.app.mvp.raja;

import android.text.TextUtils;

import com.cyvirel.app.App;
import com.cyvirel.app.mvp.raja.model.TrainRefundRequestModel;
import com.cyvirel.app.mvp.raja.model.TrainRefundResponseModel;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.GetTrainTickets;
import api.request.RefundTrainTicket;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import history.TicketHistoryItem;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.json.Json;

/**
 * The train ticket history's presenter: the tickets come from the back end's list (op 383,
 * "tkts"); a refund (op 1380, the ticket's number as "reserve_id") is answered with the back end's
 * description of it.
 */
public class RajaHistoryPresenterImpl implements RajaHistoryPresenter {
    private final RajaHistoryView view;

    public RajaHistoryPresenterImpl(RajaHistoryView view) {
        this.view = view;
    }

    private void send(RequestType opcode, final Object body, BaseRequestInterceptor answer) {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(opcode);
        builder.setRequestBody(() -> {
            try {
                return new JSONObject(Json.toJson(body));
            } catch (JSONException e) {
                return new JSONObject();
            }
        });
        App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build()).enqueue(answer);
    }

    @Override
    public void loadTickets() {
        send(GetTrainTickets.INSTANCE, new JSONObject(), new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view.isActivityDestroyed()) return;
                JSONObject json = response.getErrorJson();
                JSONArray tickets = json == null ? null : json.optJSONArray("tkts");
                ArrayList<TicketHistoryItem> items = tickets == null ? new ArrayList<>()
                        : Json.fromJson(tickets.toString(), new TypeToken<ArrayList<TicketHistoryItem>>() {
                }.getType());
                view.showTickets(items);
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (view.isActivityDestroyed()) return;
                view.showError(error == null ? null : error.getMessage());
            }
        });
    }

    @Override
    public void refundTicket(TicketHistoryItem ticket) {
        TrainRefundRequestModel request = new TrainRefundRequestModel(
                ticket.getTicketId() == null ? null : ticket.getTicketId().toString());
        send(RefundTrainTicket.INSTANCE, request, new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view.isActivityDestroyed()) return;
                JSONObject json = response.getErrorJson();
                TrainRefundResponseModel answer = json == null ? null
                        : Json.fromJson(json.toString(), TrainRefundResponseModel.class);
                String message = answer == null || TextUtils.isEmpty(answer.getDescription())
                        ? response.getDescription() : answer.getDescription();
                view.showMessage(message);
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (view.isActivityDestroyed()) return;
                view.showMessage(error == null ? null : error.getMessage());
            }
        });
    }
}
