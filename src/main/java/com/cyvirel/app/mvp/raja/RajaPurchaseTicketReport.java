/*
 * Builds the texts and rows that describe a train ticket purchase. Trip data comes from the
 * request and ticket ids from the response. A null request.returnWagon selects one-way labels,
 * otherwise depart and return labels are used. A null response.returnTicketId shows a single
 * ticket id, otherwise depart and return ids. Ticket ids appear only when the response's
 * transaction status is the Success result.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Context;

import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.PaymentInfoParam;
import ir.welvotra.android.appayment.core.base.ReportRow;

import api.request.ResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RajaPurchaseTicketReport extends AbsReport<RajaPurchaseTicketRequest,
        RajaPurchaseTicketResponse> {
    public RajaPurchaseTicketReport(Context context, RajaPurchaseTicketRequest paymentRequest) {
        super(context, paymentRequest);
    }

    @Override public String getHeaderText() {
        // The fixed train ticket label and the trip info are joined with a newline.
        return StringUtils.joinSkipEmpty("\n", context.getString(R.string.ap_tourism_train_ticket_text),
                getRequest().getTripInfo());
    }

    private String getMessageByKeyValue(String key, String val) {
        // %S uppercases the value under Locale.US, and each entry ends in a newline. For example,
        // key "Train" with value "abc" gives "Train: ABC\n", and a null value prints as "NULL".
        return String.format(Locale.US, "%s: %S\n", key, val);
    }

    public final String getRouteText() {
        return String.format(Locale.US, "%s: %s",
                context.getString(R.string.ap_tourism_trip_rout_label),
                getRequest().getTripInfo());
    }

    public final String getTravelDetails() {
        String t = "";

        // A null return wagon means a one-way trip, so one name and date pair is built. Otherwise
        // depart and return pairs are built, each with its own labels.
        if (getRequest().returnWagon == null) {

            t += getMessageByKeyValue(context.getString(R.string.ap_tourism_train_report_train_name), getRequest().departWagon);
            t += getMessageByKeyValue(context.getString(R.string.ap_tourism_move_date_label), getRequest().departDate);

        } else {
            t += getMessageByKeyValue(context.getString(R.string.ap_tourism_train_report_depart_train_name), getRequest().departWagon);
            t += getMessageByKeyValue(context.getString(R.string.ap_tourism_departure_date_label), getRequest().departDate);

            t += getMessageByKeyValue(context.getString(R.string.ap_tourism_train_report_return_train_name), getRequest().returnWagon);
            t += getMessageByKeyValue(context.getString(R.string.ap_tourism_return_date_label), getRequest().returnDate);
        }

        // Trimming removes the newline left after the last entry.
        return StringUtils.trimOrEmpty(t);
    }

    @Override
    public String getTitle() {
        // The title combines the route, the travel details and the amount description from the
        // base report.
        return StringUtils.trimOrEmpty(StringUtils.joinSkipEmpty("\n", getRouteText(), getTravelDetails(), getAmountDescription()));
    }

    @Override
    public String getDetailsText() {
        // With no response yet, the base class's details are also skipped.
        if (getResponse() == null) {
            return "";
        }

        String strDbInfo = "";
        // Ticket ids are added only when the status is the Success singleton, which is compared by
        // identity.
        if (getResponse().getTranStatus() == ResultCode.Success.INSTANCE) {

            RajaPurchaseTicketResponse response = getResponse();
            String strProceed = response.departTicketId;
            String strReturn = response.returnTicketId;
            // A null return ticket id means only one ticket was issued, so a generic ticket-id
            // label is used.
            if (strReturn == null) {
                // single ticket
                strDbInfo += getMessageByKeyValue(context.getString(R.string.ap_tourism_ticket_id), strProceed);
            } else {
                // depart and return tickets
                strDbInfo += getMessageByKeyValue(context.getString(R.string.ap_tourism_depart_ticket_id), strProceed);
                strDbInfo += getMessageByKeyValue(context.getString(R.string.ap_tourism_return_ticket_id), strReturn);
            }
        }

        // The base report's details always follow the ticket ids.
        strDbInfo += super.getDetailsText();
        return strDbInfo;
    }

    @Override
    public String getFullText() {
        // The full text runs in this order: route, travel, amount, description, reference, score.
        return StringUtils.joinSkipEmpty("\n", getRouteText(), getTravelDetails(), getAmountText(), getDescription(),
                getReferenceText(), getScoreText());
    }

    public List<PaymentInfoParam> getPaymentInfoParameters() {
        List<PaymentInfoParam> reportParams = new ArrayList<>();
        reportParams.add(new PaymentInfoParam(null, getRequest().getTripInfo(), false));
        return reportParams;
    }

    @Override public List<ReportRow> getSpecificRows() {
        String strProceed = "\u0646\u0627\u0645\u0634\u062e\u0635";
        String strReturn = null;
        // When a response exists, both ids are taken from it and replace the defaults above.
        if (getResponse() != null && getResponse() instanceof RajaPurchaseTicketResponse) {
            RajaPurchaseTicketResponse response = getResponse();
            strProceed = response.departTicketId;
            strReturn = response.returnTicketId;
        }

        // The route direction and the ticket count are always the first two rows.
        List<ReportRow> rows = new ArrayList<ReportRow>() {{
            add(new ReportRow(context.getString(R.string.ap_tourism_trip_rout_label), getRequest().getDirection()));
            add(new ReportRow(context.getString(R.string.ap_tourism_ticket_count), getRequest().getTicketDescription()));
        }};

        // The same one-way or round-trip split as in getTravelDetails, but produced as rows.
        if (getRequest().returnWagon == null) {
            rows.add(new ReportRow(context.getString(R.string.ap_tourism_train_report_train_name), getRequest().departWagon));
            rows.add(new ReportRow(context.getString(R.string.ap_tourism_move_date_label), getRequest().departDate));
        } else {
            rows.add(new ReportRow(context.getString(R.string.ap_tourism_train_report_depart_train_name), getRequest().departWagon));
            rows.add(new ReportRow(context.getString(R.string.ap_tourism_departure_date_label), getRequest().departDate));

            rows.add(new ReportRow(context.getString(R.string.ap_tourism_train_report_return_train_name), getRequest().returnWagon));
            rows.add(new ReportRow(context.getString(R.string.ap_tourism_return_date_label), getRequest().returnDate));
        }

        // Ticket-id rows are added only on a successful status. Each one is typed as depart or
        // return and carries the COPY action.
        if (getResponse() != null && getResponse().getTranStatus() == ResultCode.Success.INSTANCE) {
            if (strReturn == null) {
                // single ticket
                rows.add(new ReportRow(
                        ReportRow.RowType.DEPART_TICKET_ID,
                        context.getString(R.string.ap_tourism_ticket_id),
                        strProceed,
                        ReportRow.RowAction.COPY));
            } else {
                // depart and return tickets
                rows.add(new ReportRow(
                        ReportRow.RowType.DEPART_TICKET_ID,
                        context.getString(R.string.ap_tourism_depart_ticket_id),
                        strProceed,
                        ReportRow.RowAction.COPY));
                rows.add(new ReportRow(
                        ReportRow.RowType.RETURN_TICKET_ID,
                        context.getString(R.string.ap_tourism_return_ticket_id),
                        strReturn,
                        ReportRow.RowAction.COPY));
            }
        }
        // Rows come back in this order: direction, count, wagon and date rows, then any ticket
        // ids.
        return rows;
    }

}
