package lib.shared.app.features.raja;

import com.cyvirel.app.mvp.raja.RajaSearchWagonResponse;

import app.core.main.mvp.MvpView;

/** The older train list as its presenter drives it. */
public interface RajaTrainListView extends MvpView {
    void showError(String message);

    /** The trains of a new search (another day) for the leg being picked. */
    void onSearchResult(RajaSearchWagonResponse response);

    /** Shows the leg's trains again, after the filter changed. */
    void refreshTrainList();
}
