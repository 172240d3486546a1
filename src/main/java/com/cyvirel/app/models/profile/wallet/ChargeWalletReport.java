/*
 * Builds the report for a wallet charge: a header with the charge's display name, the amount as
 * the title, and an optional charged-number row. The description appends the response's extra text
 * and remaining balance.
 */
package com.cyvirel.app.models.profile.wallet;

import app.text.StringUtils;

import android.content.Context;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.payment.rows.PaymentInfoRow;

public class ChargeWalletReport extends AbsReport<ChargeWalletRequest, ChargeWalletResponse> {

    public ChargeWalletReport(Context context, ChargeWalletRequest request) {
        super(context, request);
    }

    @Override
    public String getHeaderText() {
        // Calling isEmpty here relies on chargedNumber not being null. The request starts it as
        // "", but setChargedNumber(null) would make this throw.
        if (getRequest().getChargedNumber().isEmpty()) {
            return StringUtils.joinSkipEmpty("\n", getRequest().getDisplayName(context));
        } else {
            return StringUtils.joinSkipEmpty("\n", getRequest().getDisplayName(context),
                    context.getString(StringResourceIds.charged_number) + ": " + getRequest().getChargedNumber());
        }
    }

    @Override
    public String getTitle() {
        // Only the amount text goes into the title, because the display name and charged number
        // are already shown in the header.
        return StringUtils.joinSkipEmpty("\n", getAmountDescription());
    }

    @Override
    public List<PaymentInfoRow> getExtraRows() {
        List<PaymentInfoRow> list = new ArrayList<>();
        if (!StringUtils.isEmpty(getRequest().getChargedNumber())) {
            // A single labeled row is added when a charged number exists, and otherwise the list
            // is empty.
            list.add(new PaymentInfoRow(context.getString(StringResourceIds.charged_number),
                    getRequest().getChargedNumber(), false));
        }
        return list;
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        // Like the header, this needs a non-null charged number and returns at most one row.
        if (getRequest().getChargedNumber().isEmpty()) {
            return Collections.emptyList();
        } else {
            return Collections.singletonList(new ReportRow(context.getString(StringResourceIds.charged_number),
                    getRequest().getChargedNumber()));
        }
    }

    @Override
    public String getDescription() {
        // The balance line appears only when the remaining amount is non-zero. For example, 50000
        // gives "<balance label>:50000", while 0, including a response with no "ra" key, hides the
        // line.
        return StringUtils.joinSkipEmpty("\n", super.getDescription(),
                getResponse().getExtraDescription(), getResponse().getRemainedAmount() == 0 ? "" :
                        context.getString(StringResourceIds.text_balance)  + ":" + getResponse().getRemainedAmount());
    }
}
