/*
 * Formats a TrafficPaymentRequest into receipt texts. getTitle builds seven newline-separated
 * lines with a StringBuilder, and getHeaderText puts the buy_traffic_plan label above the
 * request's own getSummery. getSpecificRows gives plate, plan, date and mobile as label and value
 * rows, plus a tracking code row that depends on the response. Title and rows format the plan date
 * the same way: DateFormatter with a flag for the "fa" language, then trimmed.
 */
package com.cyvirel.app.mvp.car.traffic;

import android.content.Context;

import com.cyvirel.app.App;
import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;
import api.request.ResultCode;
import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;
import dj.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receipt texts for a traffic plan purchase. Only getSpecificRows looks at the response.
 */
public class TrafficPlanReport extends AbsReport<TrafficPaymentRequest, TrafficPurchaseResponse> {

    public TrafficPlanReport(Context context, TrafficPaymentRequest request) {
        super(context, request);
    }

    @Override
    public String getTitle() {
        // The lines are, in order: heading, plate, plan type, date, mobile, amount description and
        // tracking code, the last without a trailing newline. Every line is written even when its
        // value is missing, so a null mobile number or tracking code shows as the text "null". The
        // tracking code appears here whatever the response is, unlike in getSpecificRows.
        StringBuilder sb = new StringBuilder("");
        sb.append(context.getString(R.string.buy_traffic_plan)).append("\n").
                append(context.getString(R.string.plate_no)).append(": ");
        sb.append(getRequest().getSelectedPlate().getDisplayText()).append("\n");
        sb.append(context.getString(R.string.lbl_plan_type)).append(": ");
        sb.append(getRequest().getTrafficPlanModel().displayText()).append("\n");
        // trim drops any leading or trailing whitespace the formatter returns before the date is
        // joined to its label with ": ".
        String date = DateFormatter.formatDate(getRequest().getSelectedPlanCalendar().getTime(), App.getLanguageManager().getCurrentLanguage().equals("fa")).trim();
        // plans of type 2 label the date as a start date
        if (getRequest().getTrafficPlanModel().type == 2) {
            sb.append(String.format(Locale.US, "%s: %s", context.getString(R.string.lbl_start_date), date));
        } else {
            sb.append(String.format(Locale.US, "%s: %s", context.getString(R.string.lbl_traffic_plan_date), date));
        }
        sb.append("\n");
        sb.append(context.getString(R.string.mobile_no)).append(": ").
                append(getRequest().getMobileNO()).append("\n");
        sb.append(getAmountDescription()).append("\n");
        sb.append(String.format(Locale.US, "%s: %s",
                context.getString(R.string.lbl_traffic_plan_tracking_code), getRequest().getTrackingCode()));
        return sb.toString();
    }

    @Override
    public CharSequence getHeaderText() {
        // The summary already holds the plan, date, plate and mobile number, so only the purchase
        // title is added above it.
        return StringUtils.joinSkipEmpty("\n", new Object[]{
                context.getString(R.string.buy_traffic_plan),
                getRequest().getSummery(context)
        });
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        List<ReportRow> l = new ArrayList<>();
        l.add(new ReportRow(context.getString(R.string.plate_no), getRequest().getSelectedPlate().getDisplayText()));
        l.add(new ReportRow(context.getString(R.string.lbl_plan_type), getRequest().getTrafficPlanModel().displayText()));

        // Same date label rule as getTitle. Change both together.
        String date = DateFormatter.formatDate(getRequest().getSelectedPlanCalendar().getTime(), App.getLanguageManager().getCurrentLanguage().equals("fa")).trim();
        if (getRequest().getTrafficPlanModel().type == 2) {
            l.add(new ReportRow(context.getString(R.string.lbl_start_date), date));
        } else {
            l.add(new ReportRow(context.getString(R.string.lbl_traffic_plan_date), date));
        }
        l.add(new ReportRow(context.getString(R.string.mobile_no), getRequest().getMobileNO()));

        // The copyable tracking code row is added only when a response exists and is not FAILED.
        // With no response yet, no code is shown. (The report view draws it as a plain row with
        // the copy action.)
        if (getResponse() != null && getResponse().getTranStatus() != ResultCode.Failed.INSTANCE) {
            // This row has type NONE and the COPY action. A null tracking code still gets a row.
            l.add(new ReportRow(ReportRow.RowType.NONE,
                    context.getString(R.string.lbl_traffic_plan_tracking_code),
                    getRequest().getTrackingCode(),
                    ReportRow.RowAction.COPY));
        }
        return l;
    }
}
