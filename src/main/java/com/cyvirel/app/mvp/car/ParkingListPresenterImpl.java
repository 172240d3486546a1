package com.cyvirel.app.mvp.car;

import com.cyvirel.app.App;
import com.cyvirel.app.models.car.ParkingItem;
import com.cyvirel.app.models.car.ParkingModel;

import java.util.ArrayList;
import java.util.List;

import app.base.LanguageExtensionsKt;
import app.logging.AppLogger;
import callbacks.Callback;

/**
 * Reads the stored parking list (ParkingDao) a page of PAGE_SIZE at a time. A search starts again
 * from the first page; each later page continues where the shown list ends.
 */
public class ParkingListPresenterImpl extends ParkingListPresenter {
    public static final int PAGE_SIZE = 15;

    public final ParkingDao parkingDao;
    public String searchText;
    /** Rows of the current search shown so far: where the next page starts. */
    public long shownCount;

    public ParkingListPresenterImpl() {
        this(new ParkingDao(App.getComponent().getDatabaseHelper()));
    }

    public ParkingListPresenterImpl(ParkingDao parkingDao) {
        this.parkingDao = parkingDao;
    }

    @Override
    public void loadParkings(boolean reservableOnly) {
        searchParkings(null, reservableOnly, null);
    }

    @Override
    public void searchParkings(String searchText, boolean reservableOnly, Callback<Boolean> callback) {
        boolean nextPage = callback != null;
        if (!nextPage) {
            this.searchText = searchText;
            shownCount = 0;
        }
        List<ParkingModel> page;
        try {
            page = parkingDao.findPage(this.searchText, reservableOnly, shownCount, PAGE_SIZE,
                    LanguageExtensionsKt.isPersian(App.getLanguageManager()));
        } catch (Exception e) {
            AppLogger.logException(e);
            page = new ArrayList<>();
        }
        shownCount += page.size();
        if (isViewAttached()) {
            if (nextPage) {
                getView().onParkingsUpdated(page);
            } else if (page.isEmpty()) {
                getView().onParkingsEmpty();
            } else {
                getView().onParkingsLoaded(page);
            }
        }
        if (nextPage) {
            callback.onResult(page.size() == PAGE_SIZE);
        }
    }

    @Override
    public List<ParkingItem> buildListItems(boolean firstPage, List<ParkingModel> items) {
        List<ParkingItem> rows = new ArrayList<>();
        for (ParkingModel parking : items) {
            rows.add(new ParkingItem(parking, parking.getCategoryName(), false));
        }
        return rows;
    }
}
