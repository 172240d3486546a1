/*
 * Formats a parking reservation request into receipt texts. The label helpers prefix the parking
 * name and the plate display text with resource labels, and the two date helpers render a date
 * part plus a 24-hour time. getTitle stacks the amount, parking, plate and both dates;
 * getHeaderText uses the request's display name with parking and plate; getSpecificRows gives the
 * same four values as label and value pairs. Every part is read from the request on each call, so
 * nothing is cached between calls.
 */
package com.cyvirel.app.mvp.car.reserve;

import android.content.Context;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;
import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;
import app.util.DateUtils;

import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the receipt texts for a parking reservation from its request. The response type is the base
 * response and no method here reads a response.
 */
public class ParkingReservationReport extends AbsReport<ParkingReservationRequest, AbsResponse> {

    public ParkingReservationReport(Context context, ParkingReservationRequest request) {
        super(context, request);
    }

    /**
     * The date style depends on whether the current language is "fa". The time uses a new
     * US-locale formatter on each call, so a start at 14:05 ends in "14:05" with ASCII digits
     * whatever the language.
     */
    public final String fromDateText() {
        return String.format(Locale.US, "%s %s",
                DateUtils.formatDatePart(getRequest().getFromDate(), locale.getCurrentLanguage().equals("fa")), new SimpleDateFormat("HH:mm", Locale.US).format(getRequest().getFromDate()));
    }

    /**
     * The label and the name are joined by one space. The parking model must be set, or this
     * throws a NullPointerException.
     */
    public final String parkingText() {
        return String.format(Locale.US, "%s %s", context.getString(R.string.lbl_summery_parking_reservation_parking), getRequest().getParkingModel().getName());
    }

    public final String plateText() {
        return String.format(Locale.US, "%s %s", context.getString(R.string.lbl_summery_parking_reservation_plate), getRequest().getPlate().getDisplayText());
    }

    /**
     * Mirrors fromDateText for the end date, so keep the two formats in step.
     */
    public final String toDateText() {
        return String.format(Locale.US, "%s %s", DateUtils.formatDatePart(getRequest().getToDate(), locale.getCurrentLanguage().equals("fa")), new SimpleDateFormat("HH:mm", Locale.US).format(getRequest().getToDate()));
    }

    @Override
    public String getTitle() {

        // The from and to label strings are used as format patterns, so each needs a placeholder
        // for the date text. Without one, String.format ignores the extra argument and the date
        // disappears from the title.
        return StringUtils.joinSkipEmpty("\n",
                getAmountDescription(),
                parkingText(),
                plateText(),
                String.format(Locale.US, context.getString(R.string.lbl_summery_parking_reservation_from_date), fromDateText()),
                String.format(Locale.US, context.getString(R.string.lbl_summery_parking_reservation_to_date), toDateText())
        );
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        // The rows read the name and plate directly rather than through parkingText and plateText,
        // because each row already carries its own label.
        List<ReportRow> l = new ArrayList<>();
        l.add(new ReportRow(context.getString(R.string.lbl_report_parking_reservation_parking), getRequest().getParkingModel().getName()));
        l.add(new ReportRow(context.getString(R.string.lbl_report_parking_reservation_plate), getRequest().getPlate().getDisplayText()));
        l.add(new ReportRow(context.getString(R.string.lbl_report_parking_reservation_from_date), fromDateText()));
        l.add(new ReportRow(context.getString(R.string.lbl_report_parking_reservation_to_date), toDateText()));
        return l;
    }

    @Override
    public String getHeaderText() {
        return StringUtils.joinSkipEmpty("\n",
                getRequest().getDisplayName(context),
                parkingText(),
                plateText());
    }
}
