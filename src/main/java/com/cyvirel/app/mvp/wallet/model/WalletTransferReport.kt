/*
 * Builds the receipt for a transfer from the wallet to a mobile, reading the WalletTransferRequest
 * that AbsReport holds. The header comes from the request's display name. The title and full text
 * join their parts with newlines, and getSpecificRows supplies the mobile row and, when present,
 * the owner row.
 */
package com.cyvirel.app.mvp.wallet.model

import android.content.Context
import app.resources3.StringResourceIds
import app.text.StringUtils
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.ReportRow

open class WalletTransferReport : AbsReport<WalletTransferRequest, WalletTransferResponse> {

    constructor(context: Context, request: WalletTransferRequest?) : super(context, request)

    override fun getHeaderText(): String {
        return StringUtils.joinSkipEmpty("\n", request.getDisplayName(context))
    }

    /**
     * amountDescription is inherited from AbsReport; the mobile line always carries the caption
     * and " : ", even when destinationMobile is empty.
     */
    override fun getTitle(): String {
        return StringUtils.joinSkipEmpty("\n",
                amountDescription,
                context.getString(StringResourceIds.ap_wallet_transfer_report_dest_mobile) + " : " + getRequest().destinationMobile)
    }

    override fun getFullText(): String {
        // Starts from the card caption and switches to the wallet caption only on an exact card
        // number match, the same test WalletTransferRequest.getDisplayName uses, so the header and
        // full text agree.
        var proposeCaption = context.getString(StringResourceIds.ap_money_transfer_from_card)
        // paid from the wallet's own card number
        if (getRequest().cardProfile.cardNo == "9832540000000733"){
            proposeCaption = context.getString(StringResourceIds.ap_money_transfer_from_wallet)
        }
        return StringUtils.joinSkipEmpty("\n",
                proposeCaption,
                context.getString(StringResourceIds.ap_wallet_transfer_report_dest_mobile) + " : " + getRequest().destinationMobile,
                amountText,
                detailsText)
    }

    override fun getSpecificRows(): List<ReportRow> {
        val rowList = ArrayList<ReportRow>()
        // Shows altMobile when it is non-empty and otherwise destinationMobile; for example,
        // altMobile "" with a destination set shows the destination.
        rowList.add(ReportRow(ReportRow.RowType.MOBILE,
                context.getString(StringResourceIds.ap_wallet_transfer_report_dest_mobile),
                if (getRequest().altMobile.isNotEmpty()) getRequest().altMobile else getRequest().destinationMobile))
        // The owner row is added only when accountOwner is non-empty, so the list holds one or two
        // rows.
        if (!StringUtils.isEmpty(getRequest().accountOwner)) {
            rowList.add(ReportRow(
                    context.getString(StringResourceIds.ap_general_account_owner), getRequest().accountOwner))
        }
        return rowList
    }

}
