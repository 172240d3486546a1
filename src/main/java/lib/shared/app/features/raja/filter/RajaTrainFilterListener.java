package lib.shared.app.features.raja.filter;

import java.util.ArrayList;

/** The train list as its filter page reports to it: the conditions now in force, or none. */
public interface RajaTrainFilterListener {
    void onFilterApplied(ArrayList<String> conditions);

    void onFilterCleared();
}
