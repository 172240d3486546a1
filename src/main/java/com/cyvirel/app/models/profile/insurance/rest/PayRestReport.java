/*
 * Builds the report texts and rows for the pay-rest insurance operation, reading the plate from
 * the request and the description, reference code and RRN from the response. Request-side text
 * leads with the plate number. Response-side text and rows put the server description ahead of
 * what the base report produces. Setting a response also decides whether the RRN is shown.
 */
package com.cyvirel.app.models.profile.insurance.rest;

import android.content.Context;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import shared.util.common.text.helper.ImageHelper;
import lib.report.format.label.ReportTextBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayRestReport extends AbsReport<PayRestRequest, PayRestResponse> {

    public PayRestReport(Context context, PayRestRequest request) {
        super(context, request);
    }

    @Override
    public String getDBReportByRequest() {
        // Plate line first, then the base class's amount details, joined by a newline.
        return ImageHelper.join("\n", getPlateNo(), getDBAmountDetails());
    }

    private String getPlateNo() {
        StringBuilder builder = new StringBuilder();
        // appendLabel is handed the builder and this report, and its return is cast to the
        // request. That request's plate display text is then appended to the same builder after
        // the label.
        return builder.append(((PayRestRequest) ReportTextBuilder.appendLabel(context, R.string.plate_no, builder,
                ": ", this)).getPlate().getDisplayText()).toString();
    }

    private String getDescription() {
        return getResponse() == null ? "" : getResponse().getDescirption();
    }

    @Override
    public String getDBReportByResponse() {
        return ImageHelper.join("\n", getDescription(), super.getDBReportByResponse());
    }

    @Override
    public List<ReportFragment.ReportRow> getPaymentInfoRows() {
        return Collections.singletonList(new ReportFragment.ReportRow(context.getString(R.string.plate_no),
                getRequest().getPlate().getDisplayText()));
    }

    @Override
    public List<ReportFragment.ReportRow> getReportDescription() {
        List<ReportFragment.ReportRow> rows = new ArrayList<>(2);
        // The description row is added only when a response exists and its description is not
        // blank, and it always precedes the base rows.
        if (getResponse() != null && !ImageHelper.isBlank(getDescription())) {
            rows.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION, "", getDescription()));
        }
        rows.addAll(super.getReportDescription());
        return rows;
    }

    @Override
    public String getPaymentInfo() {
        return ImageHelper.join("\n", getRequest().getName(context), getPlateNo());
    }

    @Override
    public void setResponse(PayRestResponse response) {
        this.response = response;
        // no need to show the RRN when it matches the reference code
        if (getResponse() != null && ImageHelper.areEqual(getResponse().getReferenceCode(),
                getResponse().getRRN())) {
            optionShowRRN = false;
        }
    }
}
