/*
 * Builds the receipt text and rows for a guild fire insurance purchase from its request and, once
 * set, its response. Rows and strings come from the request's plan, insurance data, person info
 * and identity fields. Coverage text joins GuildInsuranceData.totalCoverageName with
 * GuildInsurancePlan.totalCoverage. Parts that depend on the response, such as purchase details
 * and the reference text, fall back to empty strings until setResponse has been called.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import android.content.Context;

import app.text.StringUtils;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyUtils;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

public class GuildInsuranceReport extends AbsReport<GuildInsuranceRequest, GuildInsuranceResponse> {

    public GuildInsuranceReport(Context context, GuildInsuranceRequest request) {
        super(context, request);
    }

    /**
     * The type row shows the display name followed by the plan name in parentheses. The name row
     * is added only when getFullName is not empty; the national id and postal code rows always
     * appear.
     */
    @Override
    public List<ReportRow> getSpecificRows() {
        ArrayList<ReportRow> rows = new ArrayList<>(5);
        rows.add(new ReportRow(context.getString(R.string.lbl_report_insurance_type),
                getRequest().getDisplayName(context) + "(" + getRequest().getSelectedPlan().name + ")"));

        String fullName = getFullName();
        if (!StringUtils.isEmpty(fullName)) {
            rows.add(new ReportRow(context.getString(R.string.lbl_name), fullName));
        }

        rows.add(new ReportRow(context.getString(R.string.lbl_national_id), getRequest().getNationalId()));
        rows.add(new ReportRow(context.getString(R.string.postal_code), getRequest().getPostalCode()));

        return rows;
    }

    @Override
    public String getHeaderText() {
        // Puts the insurance type line above the total coverage line, both taken from the request.
        return StringUtils.joinSkipEmpty("\n", getInsuranceTypeInfo(), getCoverageInfo());
    }

    @Override
    public String getReferenceText() {
        // With no response the reference is blank. It is also blank when purchase code and RRN
        // match, the same test setResponse uses to turn showRrn off.
        if (getResponse() != null) {
            if (StringUtils.equalsNullSafe(getResponse().getPurchaseCode(), getResponse().getRrn())) {
                return "";
            }
            return super.getReferenceText();
        }
        return "";
    }

    @Override
    public void setResponse(AbsResponse response) {
        this.response = response;
        // This only turns showRrn off and never turns it back on.
        if (getResponse() != null && StringUtils.equalsNullSafe(getResponse().getPurchaseCode(), getResponse().getRrn())) {
            showRrn = false;
        }
    }

    @Override
    public String getDetailsText() {
        // Purchase details from the response come before the base details.
        return StringUtils.joinSkipEmpty("\n", getPurchaseDetails(), super.getDetailsText());
    }

    @Override
    public List<ReportRow> getDescriptionRows() {
        // The purchase-details row, when present, is placed before the rows from the base class.
        List<ReportRow> rows = new ArrayList<>(2);

        if (getResponse() != null && !StringUtils.isEmpty(getResponse().getPurchaseDetails())) {
            rows.add(new ReportRow(ReportRow.RowType.DESCRIPTION, "", getResponse().getPurchaseDetails()));
        }

        rows.addAll(super.getDescriptionRows());
        return rows;
    }

    @Override
    public String getTitle() {
        // Passing false to both helpers leaves the price line and the person's description out of
        // the title.
        return StringUtils.joinSkipEmpty("\n", getInsuranceInfo(false), getPurchaseInfo(false), getAmountDescription());
    }

    /**
     * Joined with a space and trimmed, so a missing first or last name
     * leaves no stray space.
     */
    public String getFullName() {
        return StringUtils.trimOrEmpty(StringUtils.toStringOrEmpty(getRequest().getPersonInfo().firstName) + " " +
                StringUtils.toStringOrEmpty(getRequest().getPersonInfo().lastName));
    }

    /**
     * A label "Total" and a plan amount "300000" give "Total: " followed by the Rial-formatted
     * amount. With no entry of id 999 the label part is empty.
     */
    public String getCoverageInfo() {
        return getRequest().getInsuranceData().totalCoverageName() +
                ": " +
                CurrencyUtils.formatRialText(context, getRequest().getSelectedPlan().totalCoverage());
    }

    private String getInsuranceTypeInfo() {
        return context.getString(R.string.lbl_insurance) + getRequest().getDisplayName(context) + "(" +
                getRequest().getSelectedPlan().name +
                ")";
    }

    /**
     * When includePurchaseDetails is true, a price line from the selected plan sits between the
     * type and coverage lines; otherwise that slot is an empty string.
     */
    public String getInsuranceInfo(boolean includePurchaseDetails) {
        return StringUtils.joinSkipEmpty("\n",
                getInsuranceTypeInfo(),
                includePurchaseDetails ? context.getString(R.string.amount_label) +
                        CurrencyUtils.formatRialText(context, getRequest().getSelectedPlan().price()) : "",
                getCoverageInfo());
    }

    /**
     * The name line appears only when a full name exists. includeDescription adds the person's
     * description from the inquiry as the last line.
     */
    public String getPurchaseInfo(boolean includeDescription) {
        String fullName = getFullName();
        String fullNameRowStr = !StringUtils.isEmpty(fullName) ? context.getString(R.string.lbl_name) + " : " + fullName : "";

        return StringUtils.joinSkipEmpty("\n",
                fullNameRowStr,
                context.getString(R.string.lbl_national_id) + ": " + getRequest().getNationalId(),
                context.getString(R.string.lbl_birth_date) + ": " + getRequest().getDisplayBirthDate(),
                context.getString(R.string.location_postal_code) + ": " + getRequest().getPostalCode(),
                context.getString(R.string.lbl_ownership_type) + ": " + getRequest().getOwnership().description,
                includeDescription ? getRequest().getPersonInfo().description : ""
        );
    }

    /**
     * Empty until a response is set.
     */
    private String getPurchaseDetails() {
        if (getResponse() != null) {
            return StringUtils.toStringOrEmpty(getResponse().getPurchaseDetails());
        }
        return "";
    }

}
