package shared.app.core.features.raja;

import com.cyvirel.app.mvp.raja.RajaTrainListFragment;
import com.cyvirel.app.mvp.raja.RajaTrainModel;

import java.util.Comparator;

/**
 * The train list's order by arrival, the latest first. A train carries no arrival time (only its
 * departure), so the latest departure stands for the latest arrival.
 */
public class TrainSortByArrival implements Comparator<RajaTrainModel> {
    private final RajaTrainListFragment fragment;

    public TrainSortByArrival(RajaTrainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(RajaTrainModel a, RajaTrainModel b) {
        return Long.compare(b.getDepartureTimeMillis(), a.getDepartureTimeMillis());
    }
}
