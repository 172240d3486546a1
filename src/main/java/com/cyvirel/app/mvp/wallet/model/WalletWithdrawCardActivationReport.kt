/*
 * Receipt for withdrawal card activation. The header comes from the request's display name and the
 * title from amountDescription alone. It adds no rows, and the description is the base description
 * passed through joinSkipEmpty.
 */
package com.cyvirel.app.mvp.wallet.model

import android.content.Context
import app.text.StringUtils
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.ReportRow

class WalletWithdrawCardActivationReport : AbsReport<WalletWithdrawCardActivationRequest, WalletWithdrawCardActivationResponse> {
    constructor(context: Context, request: WalletWithdrawCardActivationRequest?) : super(context, request)

    override fun getHeaderText(): String {
        return StringUtils.joinSkipEmpty("\n", request.getDisplayName(context))
    }

    override fun getTitle(): String {
        return StringUtils.joinSkipEmpty("\n", amountDescription)
    }
    /**
     * Empty, so the receipt shows only the rows AbsReport builds.
     */
    override fun getSpecificRows(): List<ReportRow> {
        return emptyList()
    }

    override fun getDescription(): String {
        return StringUtils.joinSkipEmpty("\n",
                super.getDescription()
              )
    }
}
