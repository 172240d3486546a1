package com.cyvirel.app.mvp.trade;

import common.util.base.helper.general.ImageHelper;

import android.content.Context;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.cyvirel.app.mvp.trade.model.TradeBalanceModel;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the stored report text and the on-screen rows for a trade account deposit, listing the
 * remaining all, block and receivable balances.
 */
public class TradeMyAccountDepositChargeReport extends AbsReport<TradeMyAccountDepositChargeRequest, TradeMyAccountDepositChargeResponse> {

    public TradeMyAccountDepositChargeReport(Context context, TradeMyAccountDepositChargeRequest request) {
        super(context, request);
    }

    @Override
    public String getDBReportByRequest() {
        Object amountLines = getDBAmountDetails();
        String reportText = ImageHelper.join("\n", amountLines);
        return reportText;
    }

    @Override
    public String getDBReportByResponse() {

        String dbTxt = "";

        // Balance lines are added only for a successful transaction that returned a balance. The
        // base response text is always appended, so a failed or balance-less response still yields
        // the base report.
        if (getResponse().getTranStatus() == AbsResponse.TranStatus.SUCCESS) {

            TradeBalanceModel remainBalance = getResponse().getRemainBalance();
            if (remainBalance != null) {
                StringBuilder finalTxt = new StringBuilder();

                finalTxt.append("")
                        .append(getMessageByKeyValue(context.getString(R.string.lbl_trade_account_all_balance_report), ImageHelper.formatAmount(remainBalance.getAllBalance())))
                        .append(getMessageByKeyValue(context.getString(R.string.lbl_trade_account_block_balance_report), ImageHelper.formatAmount(remainBalance.getBlockBalance())))
                        .append(getMessageByKeyValue(context.getString(R.string.lbl_trade_account_receivable_balance_report), ImageHelper.formatAmount(remainBalance.getReceivableBalance())));

                dbTxt = finalTxt.toString();
            }
        }
        dbTxt += super.getDBReportByResponse();

        return dbTxt;
    }

    /**
     * Produces one "label: value" line ending in a newline, e.g. ("Balance", "12") gives "Balance:
     * 12\n". %S upper-cases the value using Locale.US rules.
     */
    public final String getMessageByKeyValue(String message, String value) {
        return String.format(Locale.US, "%s: %S\n", message, value);
    }

    /**
     * Returns an empty list when there is no response or no balance. Otherwise it returns three
     * rows with the same labels and order as the stored text.
     */
    @Override
    public List<ReportFragment.ReportRow> getPaymentInfoRows() {
        List<ReportFragment.ReportRow> list = new ArrayList<>();
        if (getResponse() != null) {
            if (getResponse() instanceof TradeMyAccountDepositChargeResponse) {
                TradeBalanceModel remainBalance = getResponse().getRemainBalance();
                if (remainBalance != null) {
                    list.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_trade_account_all_balance_report),
                            ImageHelper.formatAmount(remainBalance.getAllBalance())));
                    list.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_trade_account_block_balance_report),
                            ImageHelper.formatAmount(remainBalance.getBlockBalance())));
                    list.add(new ReportFragment.ReportRow(context.getString(R.string.lbl_trade_account_receivable_balance_report),
                            ImageHelper.formatAmount(remainBalance.getReceivableBalance())));
                }
            }
        }
        return list;
    }

    @Override
    public String getPaymentInfo() {
        // The payment info is a single line holding the request's display name.
        return ImageHelper.join("\n", getRequest().getName(context));
    }
}
