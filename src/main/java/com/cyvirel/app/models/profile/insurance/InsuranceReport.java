/*
 * Renders an insurance purchase as receipt text and report rows. The InsuranceRequest supplies the
 * insurance and plan names, the coverage info and the person info. Once an InsuranceResponse is
 * set, it adds the purchase details. When the response's purchase code equals its RRN, the
 * reference line and the RRN are suppressed. Each method here that reads the response checks it
 * for null first, so the report can be built before any response exists.
 */
package com.cyvirel.app.models.profile.insurance;

import app.text.StringUtils;

import android.content.Context;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;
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
     * Returns an empty string, not null, while no response is set.
     */
    private String getPurchaseDetails() {
        return getResponse() != null ? StringUtils.toStringOrEmpty(getResponse().getPurchaseDetails()) : "";
    }

    @Override
    public String getTitle() {
        // The heading is the insurance name with the plan name in parentheses. getSpecificRows
        // and getHeaderText build the same text, so change all three together.
        return StringUtils.joinSkipEmpty("\n", getRequest().getInsuranceName() + "(" + getRequest().getInsurancePlanName() + ")", getRequest().getCoverageInfo(),
                getRequest().getPersonInfo(), getAmountDescription());
    }

    @Override
    public String getDetailsText() {
        // Purchase details come before the base class's details text.
        return StringUtils.joinSkipEmpty("\n", getPurchaseDetails(), super.getDetailsText());
    }

    @Override
    public String getFullText() {
        // The order of parts is fixed: header, amount, purchase details, description, reference,
        // score and then balance.
        return StringUtils.joinSkipEmpty("\n", getHeaderText(), getAmountText(), getPurchaseDetails(), getDescription(), getReferenceText(), getScoreText(), getBalanceText());
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        // Returns exactly one row, the insurance type label with the text "Name(Plan)". For
        // example, an insurance name "Travel" and a plan name "Gold" give "Travel(Gold)".
        return Collections.singletonList(new ReportRow
                (context.getString(R.string.lbl_report_insurance_type),
                        getRequest().getInsuranceName() + "(" + getRequest().getInsurancePlanName() + ")"));
    }

    @Override
    public String getReferenceText() {
        if (getResponse() != null) {
            // If the purchase code and the RRN are equal, for example both "5501", the reference
            // text is empty. Otherwise the base class builds it.
            if (StringUtils.equalsNullSafe(getResponse().getPurchaseCode(), getResponse().getRrn())) {
                return "";
            } else {
                return super.getReferenceText();
            }
        } else {
            return "";
        }
    }

    @Override
    public List<ReportRow> getDescriptionRows() {
        // Rows follow a fixed order: coverage, person, purchase details, then the base class's
        // rows. Each of the first three is added only when its text is not empty.
        List<ReportRow> desc = new ArrayList<>(4);
        if (!StringUtils.isEmpty(getRequest().getCoverageInfo()))
            desc.add(new ReportRow(ReportRow.RowType.DESCRIPTION,
                    "", getRequest().getCoverageInfo()));
        if (!StringUtils.isEmpty(getRequest().getPersonInfo()))
            desc.add(new ReportRow(ReportRow.RowType.DESCRIPTION,
                    "", getRequest().getPersonInfo()));
        if (getResponse() != null && !StringUtils.isEmpty(getResponse().getPurchaseDetails()))
            desc.add(new ReportRow(ReportRow.RowType.DESCRIPTION,
                    "", getResponse().getPurchaseDetails()));

        desc.addAll(super.getDescriptionRows());

        return desc;
    }

    @Override
    public String getHeaderText() {
        // Unlike getTitle, the header starts with the request's display name and leaves out the
        // amount description.
        return StringUtils.joinSkipEmpty("\n",
                getRequest().getDisplayName(context),
                getRequest().getInsuranceName() + "(" + getRequest().getInsurancePlanName() + ")",
                getRequest().getCoverageInfo(),
                getRequest().getPersonInfo());
    }

    @Override
    public void setResponse(AbsResponse response) {
        this.response = response;

        // This only ever turns showRrn off. A later response whose codes differ does not
        // turn it back on.
        if (getResponse() != null && StringUtils.equalsNullSafe(getResponse().getPurchaseCode(), getResponse().getRrn())) {
            showRrn = false;
        }
    }
}
