package com.cyvirel.app.mvp.turnover.model

import android.content.Context
import com.cyvirel.app.models.profile.base.AbsReport
import com.cyvirel.app.mvp.payment.ReportFragment
import com.dorlerio.aspardproject.app.R

class TurnoverReport(context: Context, request: TurnoverRequest) :
    AbsReport<TurnoverRequest, TurnoverResponse>(context, request) {
    /**
     * Empty values: no database text, payment info or rows.
     */
    override val dBReportByRequest: String
        get() = ""
    override val paymentInfo: CharSequence
        get() = ""
    override val paymentInfoRows: List<ReportFragment.ReportRow>
        get() = arrayListOf()
    /**
     * Server message wins; the localized default covers a null one.
     */
    override val dialogMessage: String
        get() = serverMessage ?: context.getString(R.string.turnover_error_default)
}
