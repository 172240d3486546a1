/*
 * Builds the result report for an account balance inquiry from a BalanceResponse. Header, amount
 * and title are left empty, so the balance line and the single styled balance row carry the
 * content. getDetailsText and getFullText join the non-empty pieces with newlines; the full text
 * also puts the description first.
 */
package com.cyvirel.app.models.profile.balance;

import app.text.StringUtils;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import app.resources3.ColorRes;
import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;

import app.text.StyledTextBuilder;

public final class BalanceReport extends AbsReport<AbsRequest, BalanceResponse> {

    public BalanceReport(Context context, AbsRequest request) {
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
        // Returns empty when there is no response yet or the balance is empty, which lets
        // joinSkipEmpty drop the line from the details and full text.
        if (getResponse() == null || StringUtils.isEmpty(getResponse().getAccountBalance())) {
            return "";
        }
        // The balance gets the rial currency postfix and is then placed into the
        // your-account-balance resource string.
        return context.getString(StringResourceIds.param_your_account_balance,
                CurrencyUtils.formatTextWithPostfix(context.getString(StringResourceIds.ap_general_currency_rial),
                        getResponse().getAccountBalance()));
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDetailsText() {
        return StringUtils.joinSkipEmpty("\n", getBalanceText(), getReferenceText(), getScoreText());
    }

    @Override
    public String getFullText() {
        return StringUtils.joinSkipEmpty("\n",getDescription(), getBalanceText(), getReferenceText(),
                getScoreText());
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        // The balance value is drawn in the success color at 1.2 times the surrounding text size.
        // The list stays empty when there is no response or no balance.
        int style =
                ContextCompat.getColor(context, ColorRes.t_t_success);

        List<ReportRow> rows = new ArrayList<>();
        if (getResponse() != null && !StringUtils.isEmpty(getResponse().getAccountBalance())) {

            rows.add(new ReportRow(context.getString(StringResourceIds.lbl_report_balance),
                    new StyledTextBuilder(CurrencyUtils.formatRialText(context, getResponse().getAccountBalance()),
                            new ForegroundColorSpan(style), new RelativeSizeSpan(1.2f))));
        }
        return rows;
    }
}
