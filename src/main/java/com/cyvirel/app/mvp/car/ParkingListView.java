package com.cyvirel.app.mvp.car;

import com.cyvirel.app.models.car.ParkingModel;

import java.util.List;

import app.core.main.mvp.MvpView;

/** The parking list page, as its presenter drives it. */
public interface ParkingListView extends MvpView {
    /** A new list (the first page of the current search) replaces the shown one. */
    void onParkingsLoaded(List<ParkingModel> items);

    /** The next page of the current search is added to the shown list. */
    void onParkingsUpdated(List<ParkingModel> items);

    /** The current search found no parking. */
    void onParkingsEmpty();
}
