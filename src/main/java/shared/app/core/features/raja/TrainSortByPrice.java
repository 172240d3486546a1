package shared.app.core.features.raja;

import com.cyvirel.app.mvp.raja.RajaTrainListFragment;
import com.cyvirel.app.mvp.raja.RajaTrainModel;
import com.cyvirel.app.mvp.raja.TrainListPageFragment;

import java.util.Comparator;

/** The train list's order by fare, the cheapest first. */
public class TrainSortByPrice implements Comparator<RajaTrainModel> {
    private final RajaTrainListFragment fragment;

    public TrainSortByPrice(RajaTrainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(RajaTrainModel a, RajaTrainModel b) {
        return Long.compare(TrainListPageFragment.fareOf(a), TrainListPageFragment.fareOf(b));
    }
}
