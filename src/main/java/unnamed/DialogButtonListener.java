package unnamed;

import android.view.View;

import com.cyvirel.app.mvp.car.reserve.ParkingReservationHistoryFragment;

/**
 * A button of the history page's error dialog, reporting back to the page: id 0 (retry) loads the
 * reservations again, any other id closes the page.
 */
public class DialogButtonListener implements View.OnClickListener {
    public final int id;
    public final ParkingReservationHistoryFragment fragment;

    public DialogButtonListener(int id, ParkingReservationHistoryFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (id == 0) {
            fragment.getPresenter().loadReservations(fragment.getActivity());
        } else {
            fragment.getActivity().finish();
        }
    }
}
