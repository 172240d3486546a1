package qn;

import android.content.Context;

import com.cyvirel.app.models.car.ParkingModel;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.mvp.car.ParkingDao;
import com.cyvirel.app.mvp.car.reserve.ParkingInquiryRequest;
import com.cyvirel.app.mvp.car.reserve.ParkingInquiryResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ServiceFactory;
import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;
import ir.welvotra.android.api.AppApiService;

/**
 * The parking reservation form's presenter. The form starts with the first reservable parking of
 * the stored parking list. Reserving asks the fee first (ReserveParkingInquiry, with
 * ParkingInquiryRequest: plate, parking id, from and to time as yyyy/MM/dd HH:mm); the answer's
 * server data, amount and description go to the summary page, where the reservation is paid. An
 * answer without server data or amount means the parking has no space for that time.
 */
public class ParkingReservationPresenterImpl implements ParkingReservationPresenter {
    public final ServiceFactory serviceFactory;
    public final ParkingDao parkingDao;
    public final LanguageManager languageManager;
    public Context context;
    public ParkingReservationView view;

    public ParkingReservationPresenterImpl(ServiceFactory serviceFactory, ParkingDao parkingDao,
                                           LanguageManager languageManager) {
        this.serviceFactory = serviceFactory;
        this.parkingDao = parkingDao;
        this.languageManager = languageManager;
    }

    @Override
    public void attachView(Context context, ParkingReservationView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        context = null;
    }

    @Override
    public ParkingReservationView getView() {
        return view;
    }

    @Override
    public void load() {
        if (view == null) {
            return;
        }
        view.showProgress();
        List<ParkingModel> parkings;
        try {
            parkings = parkingDao.findPage(null, true, 0, 1, LanguageExtensionsKt.isPersian(languageManager));
        } catch (Exception e) {
            view.showLoadError(e.getMessage());
            return;
        }
        if (parkings.isEmpty()) {
            view.showLoadError(null);
        } else {
            view.onModelSelected(parkings.get(0));
        }
    }

    @Override
    public void reserve(Context context, final ParkingModel parking, final Plate plate, final Date fromDate,
                        final Date toDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
        ParkingInquiryRequest inquiry = new ParkingInquiryRequest(plate.toPlateNumber(), parking.getParkingId(),
                format.format(fromDate), format.format(toDate));
        final String body = new Gson().toJson(inquiry);
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.ReserveParkingInquiry.INSTANCE);
        builder.setRequestBody(() -> {
            try {
                return new JSONObject(body);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        serviceFactory.create(AppApiService.class).call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view == null) {
                    return;
                }
                ParkingInquiryResponse answer = response.getErrorJson() == null ? null
                        : new Gson().fromJson(response.getErrorJson().toString(), ParkingInquiryResponse.class);
                if (answer == null || answer.getServerData() == null || answer.getAmount() == null) {
                    view.showNoSpaceError(answer == null ? null : answer.getServerDec());
                    return;
                }
                view.openReservationSummary(answer.getServerData(), answer.getAmount(), parking, plate, fromDate,
                        toDate, answer.getServerDec());
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (view != null) {
                    view.showReservationError(error == null ? null : error.getErrorMessage(), parking, plate,
                            fromDate, toDate);
                }
            }
        });
    }
}
