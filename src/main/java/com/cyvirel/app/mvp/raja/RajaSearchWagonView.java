package com.cyvirel.app.mvp.raja;

import com.cyvirel.app.mvp.raja.model.TrainStationModel;

import java.util.Date;
import java.util.List;

import app.core.main.mvp.MvpView;

/**
 * The train search form (RajaSearchWagonFragment) as its presenter sees it.
 */
public interface RajaSearchWagonView extends MvpView {
    void onOriginClick();

    void onDestinationClick();

    void submitSearch();

    void openTrainList(RajaSearchWagonRequestExtraData data);

    void setTicketTypes(List<TicketType> ticketTypes, int defaultSelectedIndex);

    void setPassengerCount(int count, int defaultSelectedIndex);

    void setCoupeChecked(boolean check);

    void showDescription(String description);

    void hideDescription();

    void onOriginSelected(TrainStationModel model);

    void onDestinationSelected(TrainStationModel model);

    void onMoveDateSelected(Date date);

    void onArrivalDateSelected(Date date);

    void showError(String rawMessage);

    void openHistory();
}
