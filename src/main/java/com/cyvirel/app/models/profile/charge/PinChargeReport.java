/*
 * Builds the texts and rows for a PIN purchase. Here the operator name is shown in place of a
 * recipient, and the pin and serial from a PinChargeResponse are added once a response exists.
 * Before that, and whenever the pin or serial is empty or "0", the pin and serial texts are empty
 * and their rows are omitted. The amount, VAT and placeholder parts follow the same pattern as the
 * direct charge report, so the two classes mirror each other and changes may need making in both.
 */
package com.cyvirel.app.models.profile.charge;

import app.text.StringUtils;

import android.content.Context;

import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.models.profile.base.AbsMobileReport;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.currency.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;

import app.payment.rows.PaymentInfoRow;

public class PinChargeReport extends AbsMobileReport<ChargeRequest,PinChargeResponse>{

    public PinChargeReport(Context context, ChargeRequest request)
    {
        super(context, request);
    }

    /**
     * Used only by getPlaceholderSubtitle. getSpecificRows makes the same comparison through
     * equalsNullSafe instead.
     */
    private boolean isSelfCharge(){
        return getRequest().getMobileNumber().equals(
                settings.getString("mo"));
    }

    /**
     * Reads the operator's name resource, so the request must have an operator set.
     */
    public final String getOperatorName(){
        return this.context.getString(getRequest().getMobileOperator().getNameRes());
    }

    /**
     * The first line always uses the fixed PIN name, whereas getTitle and getFullText use the
     * request's own charge type.
     */
    @Override
    public String getHeaderText() {
        return StringUtils.joinSkipEmpty("\n",
                context.getString(MobileChargeType.PIN.getNameResId()),
                context.getString(StringResourceIds.ap_sim_charge_operator_name)
                        + " : " + getOperatorName()
        );
    }

    /**
     * The left-to-right mark in front of the pin keeps its digits in order when the text is shown
     * right-to-left.
     */
    public final String getPinText(){
        if(getResponse() == null){
            return "";
        }

        if(!StringUtils.isEmpty(getResponse().getRawPin()) && !"0".equals(getResponse().getRawPin())){
            return context.getString(StringResourceIds.data_received_pin_fa,
                    "\u200e" + getResponse().getRawPin());
        }
        return "";
    }
    /**
     * Follows the same empty and "0" rules as getPinText but adds no direction mark.
     */
    public final String getSerialText(){
        if(getResponse() == null){
            return "";
        }

        if(!StringUtils.isEmpty(getResponse().getRawSerial()) && !"0".equals(getResponse().getRawSerial())){
            return context.getString(StringResourceIds.data_received_serial_fa,
                    getResponse().getRawSerial());
        }
        return "";
    }

    @Override
    public String getTitle() {
        return StringUtils.joinSkipEmpty("\n",
                context.getString(getRequest().getChargeType().getNameResId()),
                context.getString(StringResourceIds.ap_sim_charge_operator_name)
                        + " : " + getOperatorName(),
                getAmountDescription()
        );
    }

    @Override
    public String getDetailsText() {
        // Serial comes before pin, then the shared description, reference and score lines. Parts
        // that are empty, including both values before a response, drop out.
        return StringUtils.joinSkipEmpty("\n",
                getSerialText(),
                getPinText(),
                getDescription(),
                getReferenceText(),
                getScoreText()
        );
    }

    @Override
    public String getFullText() {
        // Starts with the request's display name rather than the operator line that getTitle uses.
        return StringUtils.joinSkipEmpty("\n",
                getRequest().getDisplayName(context),
                context.getString(getRequest().getChargeType().getNameResId()),
                getAmountText(),
                getBalanceText(),
                getDetailsText()
        );
    }

    @Override
    public String getRequestDescription() {
        // Fixed to the PIN name whatever chargeType holds.
        return context.getString(MobileChargeType.PIN.getNameResId());
    }

    @Override
    public List getExtraRows() {

        // Unlike the direct report, there is no mobile number row: the operator comes first, then
        // the optional VAT rows.
        List items = new ArrayList<>();

        items.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_operator), context.getString(getRequest().getMobileOperator().getNameRes()),false));

        if(getRequest().getVatPercent() != null){
            items.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_amount), CurrencyUtils.formatRial(context, getRequest().getAmount()),false));
            items.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_vat_percent), getRequest().getVatPercent() + " " + context.getString(StringResourceIds.ap_payment_header_charge_percent),true));
            // Computed like the direct report: for example, 10 percent of 20,000 gives 2,000.
            items.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_vat_amount),
                    String.valueOf(CurrencyUtils.formatRial(context, (getRequest().getVatPercent()*getRequest().getAmount())/100)),true));
        }

        return items;
    }

    @Override
    public List getSpecificRows() {
        // Charge type and operator rows are always present; the pin and serial rows are appended
        // below them only when available.
        List items = new ArrayList<>();

        items.add(new ReportRow(
                context.getString(StringResourceIds.lbl_report_charge_type),
                context.getString(MobileChargeType.PIN.getNameResId())
        ));

        items.add(new ReportRow(
                context.getString(StringResourceIds.ap_sim_charge_operator_name),
                getOperatorName()
        ));
        // A pin row needs both a response and a non-empty pin other than "0". It is marked with
        // the PIN row type and the same left-to-right mark as the text form.
        if(getResponse() != null && !StringUtils.isEmpty(getResponse().getRawPin()) &&
                !StringUtils.equalsNullSafe("0", getResponse().getRawPin())){
            // The pin can be dialed directly when the charge is for the user's own number
            ReportRow.RowAction rowAction = ReportRow.RowAction.COPY;
            // The stored number under "mo" decides between the two actions: a match gives DIAL,
            // anything else keeps COPY.
            if(StringUtils.equalsNullSafe(getRequest().getMobileNumber(), settings.getString("mo"))){
                rowAction = ReportRow.RowAction.DIAL;
            }
            items.add(new ReportRow(
                    ReportRow.RowType.PIN,
                    context.getString(StringResourceIds.lbl_report_charge_pin),
                    "\u200e" + getResponse().getRawPin(),
                    rowAction,
                    true
            ));
        }
        // The serial row uses the plain two-value constructor, so it carries no row type, action
        // or direction mark.
        if(getResponse() != null && !StringUtils.isEmpty(getResponse().getRawSerial()) &&
                !StringUtils.equalsNullSafe("0", getResponse().getRawSerial())){
            items.add(new ReportRow(
                    context.getString(StringResourceIds.lbl_report_charge_serial),
                    getResponse().getRawSerial()
            ));
        }
        return items;
    }

    @Override
    public String getPlaceholderText() {
        // Same wording as the direct report, with the request's own charge type name first.
        return context.getString(getRequest().getChargeType().getNameResId()) + " "
                + CurrencyFormatter.getInstance().format(getRequest().getAmount()) + " "
                + context.getString(StringResourceIds.ap_general_currency_rial) + " "
                + context.getString(StringResourceIds.title_for) + " "
                + getRequest().getMobileNumber();
    }

    @Override
    public String getPlaceholderSubtitle() {
        // Chooses between owner name, the "myself" text and the number by the same rule as the
        // direct report.
        String target = StringUtils.isEmpty(getRequest().getOwnerName())?
                isSelfCharge()?
                        context.getString(StringResourceIds.ap_general_myself):
                        getRequest().getMobileNumber()
                : getRequest().getOwnerName();

        // The second line uses the PIN label word where the direct report uses the charge word.
        return StringUtils.joinWith("\n", target
                , context.getString(StringResourceIds.pin)
                        + " "
                        + CurrencyFormatter.getInstance().format(getRequest().getAmount())
                        + " "
                        + context.getString(StringResourceIds.ap_general_currency_rial)
        );
    }
}
