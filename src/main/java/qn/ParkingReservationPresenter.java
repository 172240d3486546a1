package qn;

import android.content.Context;

import com.cyvirel.app.models.car.ParkingModel;
import com.cyvirel.app.models.profile.insurance.Plate;

import java.util.Date;

/** The parking reservation form's presenter: the form's first parking, and the reservation inquiry. */
public interface ParkingReservationPresenter {
    void attachView(Context context, ParkingReservationView view);

    void detachView();

    ParkingReservationView getView();

    /** Shows the progress, then the first reservable parking of the stored parking list. */
    void load();

    /** Asks the fee of parking the plate there between the two times (ReserveParkingInquiry). */
    void reserve(Context context, ParkingModel parking, Plate plate, Date fromDate, Date toDate);
}
