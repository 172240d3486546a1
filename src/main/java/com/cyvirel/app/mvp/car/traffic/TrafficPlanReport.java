package com.cyvirel.app.mvp.car.traffic;

import android.content.Context;

import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import com.common.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import a.a.b.a.a.a_2;

/**
 * Receipt texts for a traffic plan purchase. Only getPaymentInfoRows looks at the response.
 */
public class TrafficPlanReport extends AbsReport<TrafficPaymentRequest, TrafficPurchaseResponse> {

    public TrafficPlanReport(Context context, TrafficPaymentRequest request) {
        super(context, request);
    }

    @Override
    public String getDBReportByRequest() {
        StringBuilder sb = new StringBuilder("");
        sb.append(context.getString(R.string.buy_traffic_plan)).append("\n").
                append(context.getString(R.string.plate_no)).append(": ");
        sb.append(getRequest().getSelectedPlate().getDisplayText()).append("\n");
        sb.append(context.getString(R.string.lbl_plan_type)).append(": ");
        sb.append(getRequest().getTrafficPlanModel().displayText()).append("\n");
        // trim keeps any edge spaces from the formatter out of the "label: date" line.
        String date = DateFormatUtils.formatFullDate(getRequest().getSelectedPlanCalendar().getTime(), App.getLanguageManager().getLanguage()).trim();
        // plans of type 2 label the date as a start date
        if (getRequest().getTrafficPlanModel().type == 2) {
            sb.append(String.format(Locale.US, "%s: %s", context.getString(R.string.lbl_start_date), date));
        } else {
            sb.append(String.format(Locale.US, "%s: %s", context.getString(R.string.lbl_traffic_plan_date), date));
        }
        sb.append("\n");
        sb.append(context.getString(R.string.mobile_no)).append(": ").
                append(getRequest().getMobileNO()).append("\n");
        // The trailing newline puts the tracking code on its own line.
        sb.append(getDBAmountDetails()).append("\n");
        sb.append(String.format(Locale.US, "%s: %s",
                context.getString(R.string.lbl_traffic_plan_tracking_code), getRequest().getTrackingCode()));
        return sb.toString();
    }

    @Override
    public CharSequence getPaymentInfo() {
        // The title line comes first, followed by the request's three-line summary.
        return a_2.b("\n", new Object[]{
                context.getString(R.string.buy_traffic_plan),
                getRequest().getSummery(context)
        });
    }

    @Override
    public List<ReportFragment.ReportRow> getPaymentInfoRows() {
        List<ReportFragment.ReportRow> l = new ArrayList<>();
        l.add(new ReportFragment.ReportRow(context.getString(R.string.plate_no), getRequest().getSelectedPlate().getDisplayText()));
        l.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_plan_type), getRequest().getTrafficPlanModel().displayText()));

        // Same date label rule as getDBReportByRequest. Change both together.
        String date = DateFormatUtils.formatFullDate(getRequest().getSelectedPlanCalendar().getTime(), App.getLanguageManager().getLanguage()).trim();
        if (getRequest().getTrafficPlanModel().type == 2) {
            l.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_start_date), date));
        } else {
            l.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_traffic_plan_date), date));
        }
        l.add(new ReportFragment.ReportRow(context.getString(R.string.mobile_no), getRequest().getMobileNO()));

        // The copyable tracking code row is added only when a response exists and is not FAILED.
        // With no response yet, no code is shown.
        if (getResponse() != null && getResponse().getTranStatus() != AbsResponse.TranStatus.FAILED) {
            l.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.PLATE_TRACKING_CODE,
                    context.getString(R.string.lbl_traffic_plan_tracking_code),
                    getRequest().getTrackingCode(),
                    ReportFragment.ReportRow.ReportRowAction.COPY));
        }
        return l;
    }
}
