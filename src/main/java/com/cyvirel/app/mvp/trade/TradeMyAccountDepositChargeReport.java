/*
 * Builds the receipt text for a deposit into the trade account on top of AbsReport. The title
 * comes from the amount description and the header from the request's display name. After a
 * successful transaction, the three balances of the remaining-balance model are shown both as a
 * block of text in the details and as separate report rows, each formatted with
 * CurrencyUtils.formatNumber.
 */
package com.cyvirel.app.mvp.trade;

import app.text.StringUtils;
import ir.welvotra.android.core.currency.CurrencyUtils;

import android.content.Context;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;
import com.cyvirel.app.mvp.trade.model.TradeBalanceModel;
import com.dorlerio.aspardproject.app.R;

import api.request.ResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TradeMyAccountDepositChargeReport extends AbsReport<TradeMyAccountDepositChargeRequest, TradeMyAccountDepositChargeResponse> {

    public TradeMyAccountDepositChargeReport(Context context, TradeMyAccountDepositChargeRequest request) {
        super(context, request);
    }

    @Override
    public String getTitle() {
        Object amountLines = getAmountDescription();
        // joinSkipEmpty drops empty parts, so missing amount lines leave no blank lines.
        String reportText = StringUtils.joinSkipEmpty("\n", amountLines);
        return reportText;
    }

    @Override
    public String getDetailsText() {

        String dbTxt = "";

        // The balance block is added only when the status is the Success instance; otherwise the
        // details hold only the base text.
        if (getResponse().getTranStatus() == ResultCode.Success.INSTANCE) {

            TradeBalanceModel remainBalance = getResponse().getRemainBalance();
            if (remainBalance != null) {
                StringBuilder finalTxt = new StringBuilder();

                // Real, blocked and remaining balances in that order, one "label: value" line
                // each.
                finalTxt.append("")
                        .append(getMessageByKeyValue(context.getString(R.string.lbl_trade_account_all_balance_report), CurrencyUtils.formatNumber(String.valueOf(remainBalance.getRealBalance()))))
                        .append(getMessageByKeyValue(context.getString(R.string.lbl_trade_account_block_balance_report), CurrencyUtils.formatNumber(String.valueOf(remainBalance.getBlockedBalance()))))
                        .append(getMessageByKeyValue(context.getString(R.string.lbl_trade_account_receivable_balance_report), CurrencyUtils.formatNumber(String.valueOf(remainBalance.getRemainBalance()))));

                dbTxt = finalTxt.toString();
            }
        }
        // The base details always follow the balance block, or stand alone when there is none.
        dbTxt += super.getDetailsText();

        return dbTxt;
    }

    public final String getMessageByKeyValue(String message, String value) {
        // Locale.US keeps formatting fixed, and %S upper-cases the value; for example, label "X"
        // with value "500" gives "X: 500\n".
        return String.format(Locale.US, "%s: %S\n", message, value);
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        List<ReportRow> list = new ArrayList<>();
        // Unlike getDetailsText, the status is not checked, so the rows appear whenever the
        // response has a remaining balance.
        if (getResponse() != null) {
            if (getResponse() instanceof TradeMyAccountDepositChargeResponse) {
                TradeBalanceModel remainBalance = getResponse().getRemainBalance();
                if (remainBalance != null) {
                    list.add(new ReportRow(context.getString(R.string.lbl_trade_account_all_balance_report),
                            CurrencyUtils.formatNumber(String.valueOf(remainBalance.getRealBalance()))));
                    list.add(new ReportRow(context.getString(R.string.lbl_trade_account_block_balance_report),
                            CurrencyUtils.formatNumber(String.valueOf(remainBalance.getBlockedBalance()))));
                    list.add(new ReportRow(context.getString(R.string.lbl_trade_account_receivable_balance_report),
                            CurrencyUtils.formatNumber(String.valueOf(remainBalance.getRemainBalance()))));
                }
            }
        }
        return list;
    }

    @Override
    public String getHeaderText() {
        return StringUtils.joinSkipEmpty("\n", getRequest().getDisplayName(context));
    }
}
