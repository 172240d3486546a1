/*
 * Builds the texts and rows shown for a direct charge, using the request's number, operator,
 * amount and VAT. The response is only the generic AbsResponse because nothing is read from it.
 * Header, title and full text are built with joinSkipEmpty, so the parts are stacked line by line
 * and empty parts are dropped. getExtraRows feeds the payment screen, getSpecificRows the report,
 * and the two placeholder methods give a one-line summary and a two-line subtitle.
 */
package com.cyvirel.app.models.profile.charge;

import app.text.StringUtils;

import android.content.Context;

import com.cyvirel.app.models.profile.base.AbsMobileReport;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.currency.CurrencyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.payment.rows.PaymentInfoRow;

public class DirectChargeReport extends AbsMobileReport<ChargeRequest,AbsResponse> {
    public DirectChargeReport(Context context, ChargeRequest request) {
        super(context, request);
    }

    /**
     * The decision rests only on length: a number of 11 characters gets the mobile number label,
     * and one of 10 or 12 gets the payment code label. The number must not be null.
     */
    public final String getRecipientLabel(){
        // An 11 digit number is a mobile number, anything else a payment code
        if(getRequest().getMobileNumber().length() == 11){
            return context.getString(StringResourceIds.ap_general_mobile_number);
        }else{
            return context.getString(StringResourceIds.lbl_payment_code);
        }
    }

    @Override
    public String getHeaderText() {
        // Differs from getTitle only in leaving out the amount description line.
        return StringUtils.joinSkipEmpty("\n",
                context.getString(getRequest().getChargeType().getNameResId()),
                getRecipientLabel()+ " : " + getRequest().getMobileNumber()
        );
    }

    /**
     * Compares the request number with the value stored under "mo" in settings. The request number
     * must be non-null, and a missing stored value simply gives false.
     */
    public final boolean isSelfCharge(){
        return getRequest().getMobileNumber().equals(
                settings.getString("mo"));
    }

    @Override
    public String getTitle() {
        return StringUtils.joinSkipEmpty("\n",
                context.getString(getRequest().getChargeType().getNameResId()),
                getRecipientLabel()+" : " + getRequest().getMobileNumber(),
                getAmountDescription()
        );
    }

    @Override
    public String getFullText() {
        // Line order is charge type, recipient, amount, balance, then details. The last three come
        // from the base report.
        return StringUtils.joinSkipEmpty("\n",
                context.getString(getRequest().getChargeType().getNameResId()),
                getRecipientLabel() + " : " + getRequest().getMobileNumber(),
                getAmountText(),
                getBalanceText(),
                getDetailsText()
        );
    }

    @Override
    public String getRequestDescription() {
        return context.getString(getRequest().getChargeType().getNameResId());
    }

    @Override
    public List getExtraRows(){
        // Rows follow a fixed order: mobile number, operator, then the three VAT rows when a VAT
        // percent is set.
        List item = new ArrayList<>();
        item.add(
                new PaymentInfoRow(
                        context.getString(StringResourceIds.ap_general_mobile_number) + ":",
                        getRequest().getMobileNumber(),
                        false
                )
        );
        item.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_operator), context.getString(getRequest().getMobileOperator().getNameRes()),true));

        if(getRequest().getVatPercent() != null){
            item.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_amount), CurrencyUtils.formatRial(context, getRequest().getAmount()),false));
            item.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_vat_percent), getRequest().getVatPercent() + " " + context.getString(StringResourceIds.ap_payment_header_charge_percent),true));
            // The VAT amount is the percent times the amount, divided by 100. For example, 9
            // percent of 50,000 gives 4,500, formatted as rial.
            item.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_payment_header_charge_vat_amount),
                    String.valueOf(CurrencyUtils.formatRial(context, (getRequest().getVatPercent()*getRequest().getAmount())/100)),true));
        }

        return item;
    }

    @Override
    public List getSpecificRows() {
        // Arrays.asList returns a fixed-size list, so callers cannot append to these two rows.
        return Arrays.asList(
                new ReportRow(
                        context.getString(StringResourceIds.lbl_report_charge_type),
                        context.getString(getRequest().getChargeType().getNameResId())
                ),
                new ReportRow(
                        getRecipientLabel(),
                        getRequest().getMobileNumber()
                )
        );
    }

    @Override
    public String getPlaceholderText() {
        // For example, this reads as the charge type name, the formatted amount, the rial word,
        // the "for" word, and then the number, all separated by spaces.
        return context.getString(getRequest().getChargeType().getNameResId()) + " "
                + CurrencyFormatter.getInstance().format(getRequest().getAmount()) + " "
                + context.getString(StringResourceIds.ap_general_currency_rial) + " "
                + context.getString(StringResourceIds.title_for) + " "
                + getRequest().getMobileNumber();
    }

    @Override
    public String getPlaceholderSubtitle() {
        // An owner name wins when it is non-empty. Otherwise the "myself" text is used for a self
        // charge, and the bare number for anyone else.
        String target = StringUtils.isEmpty(getRequest().getOwnerName())?
                isSelfCharge()?
                        context.getString(StringResourceIds.ap_general_myself):
                        getRequest().getMobileNumber()
                : getRequest().getOwnerName();

        return StringUtils.joinWith("\n", target
                , context.getString(StringResourceIds.title_charge)
                        + " "
                        + CurrencyFormatter.getInstance().format(getRequest().getAmount())
                        + " "
                        + context.getString(StringResourceIds.ap_general_currency_rial)
        );
    }
}
