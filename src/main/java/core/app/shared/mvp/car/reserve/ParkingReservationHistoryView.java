package core.app.shared.mvp.car.reserve;

import com.cyvirel.app.mvp.car.reserve.ParkingHistoryItem;

import java.util.List;

import app.core.main.mvp.MvpView;

/**
 * The parking reservation history page: the server's reservations with its description, or an
 * error message.
 */
public interface ParkingReservationHistoryView extends MvpView {
    void showReservations(List<ParkingHistoryItem> parkingReserveList, String description);

    void showError(String errorMessage);
}
