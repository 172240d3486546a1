package com.cyvirel.app.models.profile.insurance;

import common.lib.base.util.helper.ImageHelper;

import android.content.Context;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Insurance report
 *
 */
public class InsuranceReport extends AbsReport<InsuranceRequest, InsuranceResponse> {

    public InsuranceReport(Context context, InsuranceRequest request) {
        super(context, request);
    }

    /**
     * Returns empty until a response is set, so reports built before the reply still render.
     */
    private String getPurchaseDetails() {
        return getResponse() != null ? ImageHelper.asString(getResponse().getPurchaseDetails()) : "";
    }

    @Override
    public String getDBReportByRequest() {
        // The heading is the insurance name with the plan name in parentheses. getPaymentInfoRows
        // and getPaymentInfo build the same text, so change all three together.
        return ImageHelper.join("\n", getRequest().getInsuranceName() + "(" + getRequest().getInsurancePlanName() + ")", getRequest().getCoverageInfo(),
                getRequest().getPersonInfo(), getDBAmountDetails());
    }

    @Override
    public String getDBReportByResponse() {
        // Purchase details come before the base class's response lines.
        return ImageHelper.join("\n", getPurchaseDetails(), super.getDBReportByResponse());
    }

    @Override
    public String getDialogMessage() {
        // Lines appear in this order in the dialog.
        return ImageHelper.join("\n", getPaymentInfo(), getAmountDetail(), getPurchaseDetails(), getServerMessage(), getRRNMessage(), getPointMessage(), getBalanceMessage());
    }

    @Override
    public List<ReportFragment.ReportRow> getPaymentInfoRows() {
        return Collections.singletonList(new ReportFragment.ReportRow
                (context.getString(R.string.lbl_report_insurance_type),
                        getRequest().getInsuranceName() + "(" + getRequest().getInsurancePlanName() + ")"));
    }

    @Override
    public String getRRNMessage() {
        // With no response, or when the purchase code equals the RRN, the RRN line is dropped so
        // the same number is not shown twice.
        if (getResponse() != null) {
            if (ImageHelper.isSame(getResponse().getPurchaseCode(), getResponse().getRRN())) {
                return "";
            } else {
                return super.getRRNMessage();
            }
        } else {
            return "";
        }
    }

    @Override
    public List<ReportFragment.ReportRow> getReportDescription() {
        // Rows keep a fixed order: coverage, person, purchase details, then the base rows. Blank
        // values are skipped.
        List<ReportFragment.ReportRow> desc = new ArrayList<>(4);
        if (!ImageHelper.isBlank(getRequest().getCoverageInfo()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION,
                    "", getRequest().getCoverageInfo()));
        if (!ImageHelper.isBlank(getRequest().getPersonInfo()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION,
                    "", getRequest().getPersonInfo()));
        if (getResponse() != null && !ImageHelper.isBlank(getResponse().getPurchaseDetails()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION,
                    "", getResponse().getPurchaseDetails()));

        desc.addAll(super.getReportDescription());

        return desc;
    }

    @Override
    public String getPaymentInfo() {
        return ImageHelper.join("\n",
                getRequest().getName(context),
                getRequest().getInsuranceName() + "(" + getRequest().getInsurancePlanName() + ")",
                getRequest().getCoverageInfo(),
                getRequest().getPersonInfo());
    }

    @Override
    public void setResponse(InsuranceResponse response) {
        this.response = response;

        // This only ever turns optionShowRRN off. A later response whose codes differ does not
        // turn it back on.
        if (getResponse() != null && ImageHelper.isSame(getResponse().getPurchaseCode(), getResponse().getRRN())) {
            optionShowRRN = false;
        }
    }
}
