package com.cyvirel.app.mvp.car.reserve;

import a.a.b.a.a.a_2;

import android.content.Context;

import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import com.common.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the receipt texts for a parking reservation from its request. The response type is Object
 * and no method here reads a response.
 */
public class ParkingReservationReport extends AbsReport<ParkingReservationRequest, Object> {

    public ParkingReservationReport(Context context, ParkingReservationRequest request) {
        super(context, request);
    }

    /**
     * Start of the reservation: date part, one space, time part, both in the app's current
     * language. Locale.US only fixes how the pattern is applied.
     */
    public final String fromDateText() {
        return String.format(Locale.US, "%s %s",
                DateFormatUtils.formatDatePart(getRequest().getFromDate(), App.getLanguageManager().getLanguage()), DateFormatUtils.formatTimePart(context, getRequest().getFromDate(), App.getLanguageManager().getLanguage(), true, true, false));
    }

    public final String parkingText() {
        return String.format(Locale.US, "%s %s", context.getString(R.string.lbl_summery_parking_reservation_parking), getRequest().getParkingModel().getParkingName());
    }

    public final String plateText() {
        return String.format(Locale.US, "%s %s", context.getString(R.string.lbl_summery_parking_reservation_plate), getRequest().getPlate().getDisplayText());
    }

    /**
     * Same layout as fromDateText, for the end of the reservation.
     */
    public final String toDateText() {
        return String.format(Locale.US, "%s %s", DateFormatUtils.formatDatePart(getRequest().getToDate(), App.getLanguageManager().getLanguage()), DateFormatUtils.formatTimePart(context, getRequest().getToDate(), App.getLanguageManager().getLanguage(), true, true, false));
    }

    @Override
    public String getDBReportByRequest() {

        // Stored report order: amount details, parking, plate, from and to. Each date text is
        // substituted into a localized resource pattern.
        return a_2.c("\n",
                getDBAmountDetails(),
                parkingText(),
                plateText(),
                String.format(Locale.US, context.getString(R.string.lbl_summery_parking_reservation_from_date), fromDateText()),
                String.format(Locale.US, context.getString(R.string.lbl_summery_parking_reservation_to_date), toDateText())
        );
    }

    @Override
    public List<ReportFragment.ReportRow> getPaymentInfoRows() {
        List<ReportFragment.ReportRow> l = new ArrayList<>();
        l.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_report_parking_reservation_parking), getRequest().getParkingModel().getParkingName()));
        l.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_report_parking_reservation_plate), getRequest().getPlate().getDisplayText()));
        l.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_report_parking_reservation_from_date), fromDateText()));
        l.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_report_parking_reservation_to_date), toDateText()));
        return l;
    }

    @Override
    public String getPaymentInfo() {
        // The payment summary carries only name, parking and plate, without dates or amounts.
        return a_2.c("\n",
                getRequest().getName(context),
                parkingText(),
                plateText());
    }
}
