/*
 * Renders a third-party insurance purchase as text and rows. Car, person, insurance, plan and
 * delivery details come from a ThirdPartyRequest, and final info comes from a ThirdPartyResponse
 * once one is set. Labelled pieces are built through ReportTextBuilder.appendLabelAndGetRequest,
 * which writes a label into a StringBuilder and returns this report's request; the value read from
 * that request is then appended after the label. Parts that depend on the response are empty until
 * a response exists. setResponse hides the RRN when it matches the reference code.
 */
package com.cyvirel.app.models.profile.insurance;

import common.lib.base.util.helper.ImageHelper;

import android.content.Context;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import main.text.builder.outline.ReportTextBuilder;
import main.app.core.format.CurrencyFormatter;

import java.util.LinkedList;
import java.util.List;

/**
 * ThirdParty insurance report
 *
 */
public final class ThirdPartyReport extends AbsReport<ThirdPartyRequest, ThirdPartyResponse> {

    public ThirdPartyReport(Context context, ThirdPartyRequest request) {
        super(context, request);
    }

    @Override
    public String getDBReportByRequest() {
        // The stored summary built from the request: amount details, the compact max-coverage
        // line, the car, insurance and person brief infos, and the delivery line, joined by
        // newlines.
        return ImageHelper.join("\n", getDBAmountDetails(),
                getMaxCoveragePlan(),
                getRequest().getCarBriefInfo(),
                getRequest().getInsuranceBriefInfo(),
                getRequest().getPersonBriefInfo(),
                getDelivery());
    }

    @Override
    public String getDBReportByResponse() {
        // The response's brief final info goes before the base class's text. Before any response
        // is set, that first part is empty.
        return ImageHelper.join("\n", getFinalBriefInfo(), super.getDBReportByResponse());
    }

    @Override
    public List<ReportFragment.ReportRow> getPaymentInfoRows() {
        // Builds three rows, for casualties, financial losses and seat damage. Each row is the
        // plan figure, a space and the amount_million_irr string. For example, a casualties value
        // of 500 gives "500 " followed by that unit string.
        List<ReportFragment.ReportRow> maxCoverage = new LinkedList<>();
        String amount = context.getString(R.string.amount_million_irr);
        maxCoverage.add(
                new ReportFragment.ReportRow(context.getString(R.string.lbl_casulaties_max_coverage),
                        ReportTextBuilder.appendAll(new StringBuilder(), getRequest().getPlan().casualties, " ", amount)));
        maxCoverage.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_financial_max_coverage),
                ReportTextBuilder.appendAll(new StringBuilder(), getRequest().getPlan().financialLosses, " ", amount)));
        maxCoverage.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_seat_max_coverage),
                ReportTextBuilder.appendAll(new StringBuilder(), getRequest().getPlan().damageSeat, " ", amount)));
        return maxCoverage;
    }

    @Override
    public List<ReportFragment.ReportRow> getReportDescription() {
        // Description rows follow a fixed order: car, person, insurance, delivery, final info,
        // then the base class's rows. Each is added only when not blank. The delivery text always
        // contains its " - " separators, so it is never blank and its row is always added.
        List<ReportFragment.ReportRow> desc = new LinkedList<>();
        if (!ImageHelper.isBlank(getRequest().getCarInfo()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION, "", getRequest().getCarInfo()));
        if (!ImageHelper.isBlank(getRequest().getPersonInfo()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION, "", getRequest().getPersonInfo()));
        if (!ImageHelper.isBlank(getRequest().getInsuranceInfo()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION, "", getRequest().getInsuranceInfo()));
        if (!ImageHelper.isBlank(getDelivery()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION, "", getDelivery()));
        if (!ImageHelper.isBlank(getFinalInfo()))
            desc.add(new ReportFragment.ReportRow(ReportFragment.ReportRow.ReportRowType.DESCRIPTION, "", getFinalInfo()));
        desc.addAll(super.getReportDescription());
        return desc;
    }

    @Override
    public String getPaymentInfo() {
        // The request's display name on one line, then the labelled plate number.
        return ImageHelper.join("\n",
                getRequest().getName(context),
                getPlateNo());
    }

    @Override
    public void setResponse(ThirdPartyResponse response) {
        this.response = response;

        // A reference code equal to the RRN turns optionShowRRN off. Nothing here turns it back on
        // for a later response.
        if (getResponse() != null && ImageHelper.isSame(getResponse().getReferenceCode(), getResponse().getRRN())) {
            optionShowRRN = false;
        }
    }

    // appendLabelAndGetRequest appends the label and separator to the builder and returns this report's request
    private String getDelivery() {
        // Builds "<label>: <city> - <address> - <postal label> <code> - <receiver>". The argument
        // to append is evaluated first, and that evaluation writes the label into sb, so each
        // label lands just before its value.
        StringBuilder sb = new StringBuilder();
        sb.append(((ThirdPartyRequest) ReportTextBuilder.appendLabelAndGetRequest(context, R.string.title_3rd_part_delivery, sb, ": ", this))
                .getDeliveryCity().getName());
        sb.append(" - ").append(getRequest().getAddress());
        sb.append(" - ");
        sb.append(((ThirdPartyRequest) ReportTextBuilder.appendLabelAndGetRequest(context, R.string.postal_code, sb, " ", this))
                .getPostalCode());
        sb.append(" - ").append(getRequest().getReceiverName());
        return sb.toString();
    }

    private String getFinalBriefInfo() {
        // Empty until a response is set, in the same way as getFinalInfo.
        return getResponse() != null ? getResponse().getBriefFinalInfo() : "";
    }

    private String getFinalInfo() {
        return getResponse() != null ? getResponse().getFinalInfo() : "";
    }

    private String getMaxCoveragePlan() {
        // Produces "<label>: <casualties label>(<figure>) <financial label>(<figure>) <seat
        // label>(<figure>)". Each figure is formatted by CurrencyFormatter with the
        // amount_million_irr string, and each label's "(" is written before its value is read.
        String amount = context.getString(R.string.amount_million_irr);
        StringBuilder sb = new StringBuilder();
        ReportTextBuilder.appendLabel(context, R.string.lbl_insurance_max_coverage_short, sb, ": ");
        sb.append(CurrencyFormatter.format(amount, ((ThirdPartyRequest) ReportTextBuilder.appendLabelAndGetRequest(context, R.string.casualties_short, sb, "(", this)).getPlan().casualties));
        sb.append(") ");
        sb.append(CurrencyFormatter.format(amount, ((ThirdPartyRequest) ReportTextBuilder.appendLabelAndGetRequest(context, R.string.financialLosses_short, sb, "(", this)).getPlan().financialLosses));
        sb.append(") ");
        sb.append(CurrencyFormatter.format(amount, ((ThirdPartyRequest) ReportTextBuilder.appendLabelAndGetRequest(context, R.string.damage_seat_short, sb, "(", this)).getPlan().damageSeat)).append(")");
        return sb.toString();
    }

    private String getPlateNo() {
        // The plate label and ": " are appended, followed by the plate's display text.
        StringBuilder sb = new StringBuilder();
        sb.append(((ThirdPartyRequest) ReportTextBuilder.appendLabelAndGetRequest(context, R.string.plate_no, sb, ": ", this))
                .getPlate().getDisplayText());
        return sb.toString();
    }
}
