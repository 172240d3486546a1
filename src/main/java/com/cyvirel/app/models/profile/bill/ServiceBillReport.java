/*
 * Builds report texts and rows for a utility bill payment from a ServiceBillRequest, always
 * showing the bill id and the payment id. getTitle reuses the full header and appends the amount
 * description.
 */
package com.cyvirel.app.models.profile.bill;

import app.text.StringUtils;

import android.content.Context;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.payment.rows.PaymentInfoRow;

public class ServiceBillReport extends AbsReport<ServiceBillRequest, AbsResponse> {

    public ServiceBillReport(Context context, ServiceBillRequest request) {
        super(context, request);
    }

    @Override
    public String getHeaderText() {
        // joinSkipEmpty can drop only the display name here, since the two id lines always contain
        // their labels.
        return StringUtils.joinSkipEmpty("\n",
                getRequest().getDisplayName(context),
                context.getString(StringResourceIds.insert_bill_id_label_fa) + " : " + getRequest().getBillId(),
                context.getString(StringResourceIds.insert_paayment_id_label_fa) + " : " + getRequest().getPaymentId());
    }

    @Override
    public String getTitle() {
        return StringUtils.joinSkipEmpty("\n", getHeaderText(),
                getAmountDescription());
    }

    @Override
    public List<PaymentInfoRow> getExtraRows() {
        List<PaymentInfoRow> rows = new ArrayList<>();

        rows.add(new PaymentInfoRow(context.getString(StringResourceIds.insert_bill_id_label_fa) + ":",
                getRequest().getBillId(), false));
        rows.add(new PaymentInfoRow(context.getString(StringResourceIds.insert_paayment_id_label_fa) + ":",
                getRequest().getPaymentId(), false));

        return rows;
    }

    /**
     * Arrays.asList returns a fixed-size list, so adding to the result throws
     * UnsupportedOperationException.
     */
    @Override
    public List<ReportRow> getSpecificRows() {
        return Arrays.asList(new ReportRow(context.getString(StringResourceIds.lbl_report_bill_id),
                        getRequest().getBillId()),
                new ReportRow(context.getString(StringResourceIds.lbl_report_payment_id),
                        getRequest().getPaymentId()));
    }

}
