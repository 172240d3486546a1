package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.app.App;
import com.cyvirel.app.mvp.raja.model.TrainHomePageMessageModel;
import com.cyvirel.app.mvp.raja.model.TrainStationModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

import app.core.binding.Binder;
import app.logging.AppLogger;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.sync.domain.model.RequestMode;

/**
 * The train search form's presenter: the train settings come from their sync (ticket kinds
 * "sex_types", the most passengers "max_count", the page's note "homePageMessage") and are kept by
 * the booking's holder (RajaDataManager); the picked stations are held here, and a search hands the
 * trip to the train list.
 */
public class RajaSearchWagonPresenterImpl extends RajaSearchWagonPresenter {
    private TrainStationModel originStation;
    private TrainStationModel destinationStation;

    @Override
    public void attachView(Context context) {
        App.getComponent().getSyncManager().bind(new SyncDataRequest(Service2.Train.INSTANCE, RequestMode.DEFAULT), new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                if (!isViewAttached()) return;
                try {
                    RajaDataManager manager = RajaDataManager.getInstance();
                    manager.parseSyncJson(result.getData());
                    List<TicketType> ticketTypes = manager.getSexTypes();
                    getView().setTicketTypes(ticketTypes, 0);
                    getView().setPassengerCount(manager.getMaxCount(), 0);
                    JSONObject message = manager.syncJson.optJSONObject("homePageMessage");
                    TrainHomePageMessageModel note = message == null ? null
                            : Json.fromJson(message.toString(), TrainHomePageMessageModel.class);
                    if (note != null && Boolean.TRUE.equals(note.getShowMessage()) && !TextUtils.isEmpty(note.getMessage())) {
                        getView().showDescription(note.getMessage());
                    } else {
                        getView().hideDescription();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                    getView().showError(null);
                }
            }

            @Override
            public void unbind(SyncDataError error) {
                if (isViewAttached()) getView().showError(error == null ? null : error.getMessage());
            }
        });
    }

    @Override
    public void loadExtraData(String extraData) {
        if (extraData == null || !isViewAttached()) return;
        try {
            JSONObject json = new JSONObject(extraData);
            JSONObject origin = json.optJSONObject("originStation");
            JSONObject destination = json.optJSONObject("destinationStation");
            if (origin != null) getView().onOriginSelected(Json.fromJson(origin.toString(), TrainStationModel.class));
            if (destination != null) getView().onDestinationSelected(Json.fromJson(destination.toString(), TrainStationModel.class));
            if (json.has("reserveCoupe")) getView().setCoupeChecked(json.getBoolean("reserveCoupe"));
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onOriginClicked() {
        if (isViewAttached()) getView().onOriginClick();
    }

    @Override
    public void onDestinationClicked() {
        if (isViewAttached()) getView().onDestinationClick();
    }

    @Override
    public TrainStationModel getOriginStation() {
        return originStation;
    }

    @Override
    public TrainStationModel getDestinationStation() {
        return destinationStation;
    }

    @Override
    public void setOriginStation(TrainStationModel station) {
        originStation = station;
    }

    @Override
    public void setDestinationStation(TrainStationModel station) {
        destinationStation = station;
    }

    @Override
    public boolean isPathValid() {
        return RajaDataManager.getInstance().isDifferentStation(originStation, destinationStation);
    }

    @Override
    public void searchWagon(Context context, Date moveDate, Date returnDate, TicketType ticketType,
                            int passengerCount, boolean reserveCoupe) {
        RajaSearchWagonRequestExtraData data = RajaSearchWagonRequestExtraData.create(originStation, destinationStation,
                moveDate, returnDate, passengerCount, ticketType, reserveCoupe);
        if (isViewAttached()) getView().openTrainList(data);
    }
}
