package shared.app.core.features.raja;

import com.cyvirel.app.mvp.raja.RajaTrainListFragment;
import com.cyvirel.app.mvp.raja.RajaTrainModel;

import java.util.Comparator;

/** The train list's order by free seats, the most first. */
public class TrainSortByCapacity implements Comparator<RajaTrainModel> {
    private final RajaTrainListFragment fragment;

    public TrainSortByCapacity(RajaTrainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(RajaTrainModel a, RajaTrainModel b) {
        return Integer.compare(b.getAvailableSeats(), a.getAvailableSeats());
    }
}
