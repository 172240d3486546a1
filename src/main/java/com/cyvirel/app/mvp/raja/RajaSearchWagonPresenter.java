package com.cyvirel.app.mvp.raja;

import android.content.Context;

import com.cyvirel.app.mvp.raja.model.TrainStationModel;

import java.util.Date;

import app.core.main.mvp.BasePresenter;

/**
 * What the train search form asks of its presenter: the form's settings (attachView), a deep link's
 * trip (loadExtraData), the two stations and the search.
 */
public abstract class RajaSearchWagonPresenter extends BasePresenter<RajaSearchWagonView> {

    /** Loads the train settings (ticket kinds, most passengers, the page's note) into the form. */
    public abstract void attachView(Context context);

    /** A deep link's trip as JSON (stations, coupe), or null. */
    public abstract void loadExtraData(String extraData);

    public abstract void onOriginClicked();

    public abstract void onDestinationClicked();

    public abstract TrainStationModel getOriginStation();

    public abstract TrainStationModel getDestinationStation();

    public abstract void setOriginStation(TrainStationModel station);

    public abstract void setDestinationStation(TrainStationModel station);

    public abstract boolean isPathValid();

    public abstract void searchWagon(Context context, Date moveDate, Date returnDate, TicketType ticketType,
                                     int passengerCount, boolean reserveCoupe);
}
