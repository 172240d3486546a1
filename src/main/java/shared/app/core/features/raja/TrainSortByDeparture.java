package shared.app.core.features.raja;

import com.cyvirel.app.mvp.raja.RajaTrainListFragment;
import com.cyvirel.app.mvp.raja.RajaTrainModel;

import java.util.Comparator;

/** The train list's order by departure, the earliest first. */
public class TrainSortByDeparture implements Comparator<RajaTrainModel> {
    private final RajaTrainListFragment fragment;

    public TrainSortByDeparture(RajaTrainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(RajaTrainModel a, RajaTrainModel b) {
        return Long.compare(a.getDepartureTimeMillis(), b.getDepartureTimeMillis());
    }
}
