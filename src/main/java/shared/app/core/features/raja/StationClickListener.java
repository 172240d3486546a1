package shared.app.core.features.raja;

import com.cyvirel.app.mvp.raja.RajaStationFragment;
import com.cyvirel.app.mvp.raja.RajaStationModel;

/**
 * A tapped station of the station page's list goes to the page's host, when the host listens.
 */
public class StationClickListener {

    private final RajaStationFragment fragment;

    public StationClickListener(RajaStationFragment fragment) {
        this.fragment = fragment;
    }

    public void onStationClicked(RajaStationModel station) {
        RajaStationFragment.OnStationSelectedListener listener = RajaStationFragment.getListener(fragment);
        if (listener != null) {
            listener.onStationSelected(station);
        }
    }
}
