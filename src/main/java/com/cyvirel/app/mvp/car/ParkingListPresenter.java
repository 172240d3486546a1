package com.cyvirel.app.mvp.car;

import com.cyvirel.app.models.car.ParkingItem;
import com.cyvirel.app.models.car.ParkingModel;

import java.util.List;

import app.core.main.mvp.BasePresenter;
import callbacks.Callback;

/** The parking list page's presenter: the stored parkings, a page at a time, optionally searched. */
public abstract class ParkingListPresenter extends BasePresenter<ParkingListView> {

    /** Shows the first page of all parkings (only the reservable ones when reservableOnly is set). */
    public abstract void loadParkings(boolean reservableOnly);

    /**
     * With no callback, a new search: its first page replaces the list. With a callback, the next
     * page of the current search is added, and the callback hears whether more pages may follow.
     */
    public abstract void searchParkings(String searchText, boolean reservableOnly, Callback<Boolean> callback);

    /** The list's rows for these parkings, each under its city's header. */
    public abstract List<ParkingItem> buildListItems(boolean firstPage, List<ParkingModel> items);
}
