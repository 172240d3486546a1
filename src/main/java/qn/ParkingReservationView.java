package qn;

import com.cyvirel.app.models.car.ParkingModel;
import com.cyvirel.app.models.profile.insurance.Plate;

import java.util.Date;

/** The parking reservation form, as its presenter drives it. */
public interface ParkingReservationView {
    /** The form's first parking could not be loaded (retry or leave). */
    void showLoadError(String errorMessage);

    void showProgress();

    /** The parking has no free space for the asked time. */
    void showNoSpaceError(String errorMessage);

    /** The reservation inquiry failed; retry sends the same parking, plate and times again. */
    void showReservationError(String errorMessage, ParkingModel parkingModel, Plate selectedPlate, Date fromTime,
                              Date toTime);

    /** The parking the form starts with. */
    void onModelSelected(ParkingModel parkingModel);

    /** The inquiry's answer: the reservation (server data) and its fee, to be paid on the summary page. */
    void openReservationSummary(String reservationId, long parkingFee, ParkingModel parking, Plate plate,
                                Date fromDate, Date toDate, String carTitle);
}
