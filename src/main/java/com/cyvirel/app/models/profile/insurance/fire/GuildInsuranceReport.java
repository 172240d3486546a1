package com.cyvirel.app.models.profile.insurance.fire;

import android.content.Context;

import app.base.common.util.text.ImageHelper;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.mvp.payment.ReportFragment.ReportRow;
import com.dorlerio.aspardproject.app.R;

import core.app.main.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the receipt and database text for a guild fire insurance purchase.
 */
public class GuildInsuranceReport extends AbsReport<GuildInsuranceRequest, GuildInsuranceResponse> {

    public GuildInsuranceReport(Context context, GuildInsuranceRequest request) {
        super(context, request);
    }

    @Override
    public List<ReportRow> getPaymentInfoRows() {
        // Rows: insurance type with the plan name in brackets, the name only when non-empty, then
        // national id and postal code.
        ArrayList<ReportRow> rows = new ArrayList<>(5);
        rows.add(new ReportRow(context.getString(R.string.lbl_report_insurance_type),
                getRequest().getName(context) + "(" + getRequest().getSelectedPlan().name + ")"));

        String fullName = getFullName();
        if (!ImageHelper.isNullOrEmpty(fullName)) {
            rows.add(new ReportRow(context.getString(R.string.lbl_name), fullName));
        }

        rows.add(new ReportRow(context.getString(R.string.lbl_national_id), getRequest().getNationalId()));
        rows.add(new ReportRow(context.getString(R.string.postal_code), getRequest().getPostalCode()));

        return rows;
    }

    @Override
    public String getPaymentInfo() {
        return ImageHelper.join("\n", getInsuranceTypeInfo(), getCoverageInfo());
    }

    @Override
    public String getRRNMessage() {
        // Without a response there is no RRN text. When the purchase code equals the RRN, it is
        // not shown twice.
        if (getResponse() != null) {
            if (ImageHelper.isSame(getResponse().getPurchaseCode(), getResponse().getRRN())) {
                return "";
            }
            return super.getRRNMessage();
        }
        return "";
    }

    @Override
    public void setResponse(GuildInsuranceResponse response) {
        this.response = response;
        // This only turns optionShowRRN off and never turns it back on.
        if (getResponse() != null && ImageHelper.isSame(getResponse().getPurchaseCode(), getResponse().getRRN())) {
            optionShowRRN = false;
        }
    }

    @Override
    public String getDBReportByResponse() {
        return ImageHelper.join("\n", getPurchaseDetails(), super.getDBReportByResponse());
    }

    @Override
    public List<ReportRow> getReportDescription() {
        // Purchase details from the response come before the base rows.
        List<ReportRow> rows = new ArrayList<>(2);

        if (getResponse() != null && !ImageHelper.isNullOrEmpty(getResponse().getPurchaseDetails())) {
            rows.add(new ReportRow(ReportRow.ReportRowType.DESCRIPTION, "", getResponse().getPurchaseDetails()));
        }

        rows.addAll(super.getReportDescription());
        return rows;
    }

    @Override
    public String getDBReportByRequest() {
        // Both flags are false, so the database text leaves out the plan price and the person's
        // description.
        return ImageHelper.join("\n", getInsuranceInfo(false), getPurchaseInfo(false), getDBAmountDetails());
    }

    /**
     * Joined with a space and passed through ImageHelper.trim, so a missing first or last name
     * leaves no stray space.
     */
    public String getFullName() {
        return ImageHelper.trim(ImageHelper.toText(getRequest().getPersonInfo().firstName) + " " +
                ImageHelper.toText(getRequest().getPersonInfo().lastName));
    }

    /**
     * Label from the data's id 999 coverage, amount from the selected plan's id 999 limit.
     */
    public String getCoverageInfo() {
        return getRequest().getInsuranceData().totalCoverageName() +
                ": " +
                CurrencyFormatter.format(context, getRequest().getSelectedPlan().totalCoverage());
    }

    private String getInsuranceTypeInfo() {
        return context.getString(R.string.lbl_insurance) + getRequest().getName(context) + "(" +
                getRequest().getSelectedPlan().name +
                ")";
    }

    /**
     * The price line is added only when includePurchaseDetails is true. Otherwise an empty string
     * is passed in its place.
     */
    public String getInsuranceInfo(boolean includePurchaseDetails) {
        return ImageHelper.join("\n",
                getInsuranceTypeInfo(),
                includePurchaseDetails ? context.getString(R.string.amount_label) +
                        CurrencyFormatter.format(context, getRequest().getSelectedPlan().price()) : "",
                getCoverageInfo());
    }

    public String getPurchaseInfo(boolean includeDescription) {
        String fullName = getFullName();
        String fullNameRowStr = !ImageHelper.isNullOrEmpty(fullName) ? context.getString(R.string.lbl_name) + " : " + fullName : "";

        return ImageHelper.join("\n",
                fullNameRowStr,
                context.getString(R.string.lbl_national_id) + ": " + getRequest().getNationalId(),
                context.getString(R.string.lbl_birth_date) + ": " + getRequest().getDisplayBirthDate(),
                context.getString(R.string.location_postal_code) + ": " + getRequest().getPostalCode(),
                context.getString(R.string.lbl_ownership_type) + ": " + getRequest().getOwnership().description,
                includeDescription ? getRequest().getPersonInfo().description : ""
        );
    }

    private String getPurchaseDetails() {
        if (getResponse() != null) {
            return ImageHelper.toText(getResponse().getPurchaseDetails());
        }
        return "";
    }

}
