/*
 * Builds the texts and rows of the report shown for a wallet withdrawal to a card, from the
 * request's card profile. The title, the full text and the card row each format the destination
 * card the same way. If the card number string has at least 16 characters it is grouped with
 * dashes after a right-to-left mark; otherwise it is masked with the card BIN and wrapped in
 * left-to-right and right-to-left marks. Only the row-building method also picks a bank logo.
 */
package com.cyvirel.app.mvp.wallet.model

import android.content.Context

import app.di.PaymentApplication
import app.resources3.StringResourceIds
import app.text.PersianTextUtils
import app.text.StringUtils

import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.ReportRow
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.Bank

class WalletWithdrawReport(
    context: Context,
    request: WalletWithdrawRequest
) : AbsReport<WalletWithdrawRequest, WalletWithdrawResponse>(context, request) {

    /**
     * The header is just the request's display name, passed as a single part to the newline join.
     */
    override fun getHeaderText(): String = StringUtils.joinSkipEmpty(
            "\n",
            super.request.getDisplayName(context)
        )

    override fun getTitle(): String {
            val cardNo: String = request.cardProfile.cardNo.toString()
            // For a 16-character number the first branch applies. A shorter stored value, such as
            // a partial number, goes through UserCard.maskCardNo together with cardBin instead.
            val cardInfo = if (cardNo.length >= 16)
                "\u200F" + PersianTextUtils.insertEvery4(cardNo, "-")
            else
                "\u200E" + UserCard.maskCardNo(
                    request.cardProfile.cardBin,
                    cardNo
                ) + "\u200F"
            // The amount description comes first, then the destination line. The destination label
            // is read through the global application context here, while getFullText reads its
            // title through the report's own context.
            return StringUtils.joinSkipEmpty(
                "\n",
                amountDescription,
                PaymentApplication.getContext().getString(StringResourceIds.ap_wallet_withdraw_report_deposit_to) + ": " + cardInfo
            )
        }

    override fun getFullText(): String {
            val cardNo: String = request.cardProfile.cardNo.toString()
            val cardInfo = if (cardNo.length >= 16)
                "\u200F" + PersianTextUtils.insertEvery4(cardNo, "-")
            else
                "\u200E" + UserCard.maskCardNo(
                    request.cardProfile.cardBin,
                    cardNo
                ) + "\u200F"
            // The order is title, destination card, amount text and then details.
            return StringUtils.joinSkipEmpty(
                "\n",
                context.getString(StringResourceIds.ap_wallet_withdraw_report_title),
                PaymentApplication.getContext().getString(StringResourceIds.ap_wallet_withdraw_report_deposit_to) + ": " + cardInfo,
                amountText,
                detailsText
            )
        }

    override fun getSpecificRows(): MutableList<ReportRow> {
            val rows = mutableListOf<ReportRow>()
            val cardNo: String = request.cardProfile.cardNo.toString()
            val bankImageRes: Int
            val cardInfo: String

            // Only a full-length number is passed to Bank.getByCardNo. A masked number instead
            // falls back to the profile's bankId.
            if (cardNo.length >= 16) {
                bankImageRes = Bank.getByCardNo(cardNo).bankLogoResource
                cardInfo = "\u200F" + PersianTextUtils.insertEvery4(cardNo, "-")
            } else {
                cardInfo = "\u200E" + UserCard.maskCardNo(
                    request.cardProfile.cardBin,
                    cardNo
                ) + "\u200F"
                // A bankId of 0 or below gives a logo resource of 0, so the card row is built with
                // no bank image.
                bankImageRes = if (request.cardProfile.bankId > 0)
                    Bank.getById(request.cardProfile.bankId)
                        .bankLogoResource
                else
                    0
            }
            rows.add(
                ReportRow(
                    ReportRow.RowType.CARD,
                    context.getString(StringResourceIds.ap_wallet_withdraw_report_deposit_to),
                    cardInfo,
                    bankImageRes
                )
            )
            return rows
        }

    /**
     * This passes the base description as the only part to joinSkipEmpty.
     */
    override fun getDescription(): String {
        return StringUtils.joinSkipEmpty(
            "\n",
            super.description
        )
    }
}
