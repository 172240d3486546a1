/*
 * Turns a PIN verification response into report text and rows, where the account balance is the
 * only response value used; header, amount and title text stay empty. getBalanceText and
 * getSpecificRows each yield nothing until a response with a non-empty balance is set. The details
 * and full text join the balance line with the inherited reference and score text, one per line,
 * dropping empty parts.
 */
package com.cyvirel.app.models.profile.pinVerification;

import app.resources3.ColorRes;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.text.StyledTextBuilder;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pin Verification report object which provides pin verification report details
 */
public final class PinVerificationReport extends AbsReport<AbsRequest, PinVerificationResponse> {

    public PinVerificationReport(Context context, AbsRequest request) {
        super(context, request);
    }

    @Override
    public String getHeaderText() {
        return "";
    }

    @Override
    public String getAmountText() {
        return "";
    }

    @Override
    public String getBalanceText() {
        // A null response or an empty balance gives "", which the newline joins below then skip.
        if (getResponse() != null && !StringUtils.isEmpty(getResponse().getAccountBalance())) {
            return context.getString(
                StringResourceIds.param_your_account_balance, 
                CurrencyUtils.formatTextWithPostfix("", getResponse().getAccountBalance()));
        }
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDetailsText() {
        // Same as getFullText except that the description is left out.
        return StringUtils.joinSkipEmpty("\n",
            getBalanceText(),
            getReferenceText(),
            getScoreText());
    }

    @Override
    public String getFullText() {
        return StringUtils.joinSkipEmpty("\n",
            getDescription(),
            getBalanceText(),
            getReferenceText(),
            getScoreText());
    }

    @Override
    public List getSpecificRows() {
        List list = new ArrayList();

        // Resolved even when no balance row is added.
        int balanceColor = ContextCompat.getColor(context, ColorRes.t_t_success);

        //Account Balance
        if (getResponse() != null && !StringUtils.isEmpty(getResponse().getAccountBalance())) {
            // The balance value is formatted as rial text, tinted with the success color and drawn
            // at 1.2 times the normal text size.
            list.add(new ReportRow(context.getString(StringResourceIds.lbl_report_balance), new StyledTextBuilder(CurrencyUtils.formatRialText(context, getResponse().getAccountBalance()), new ForegroundColorSpan(balanceColor), new RelativeSizeSpan(1.2f))));
        }

        return list;
    }
}
