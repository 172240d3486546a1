package lib.shared.app.features.raja;

import android.content.Context;

import com.cyvirel.app.mvp.raja.RajaSearchWagonRequestExtraData;
import com.cyvirel.app.mvp.raja.RajaTrainListActivity;
import com.cyvirel.app.mvp.raja.RajaTrainModel;

import java.util.ArrayList;

import app.core.main.mvp.BasePresenter;

/** What the older train list asks of its presenter. */
public abstract class RajaTrainListMvpPresenter extends BasePresenter<RajaTrainListView> {

    /**
     * Searches the leg being picked (the way out while origin is null, else the way back) on the
     * day dayType moves it to.
     */
    public abstract void searchTrains(Context context, RajaTrainModel origin, RajaSearchWagonRequestExtraData trip,
                                      RajaTrainListActivity.RequestDayType dayType);

    /** Keeps the filter the filter page handed back (JSON) and shows its conditions. */
    public abstract void applyFilter(String filterJson);

    /** Drops one condition (its tag's text) from the filter. */
    public abstract void removeFilterCondition(Context context, String condition);

    /** The trains within the filter's fare range. */
    public abstract ArrayList<RajaTrainModel> filterTrains(ArrayList<RajaTrainModel> trains);

    /** The list's order for the filter's order. */
    public abstract RajaTrainListActivity.SortType sortType();
}
