/*
 * Report for a turnover request and response that shows no title, no header and no extra rows, so
 * its only content is the full text.
 */
package com.cyvirel.app.mvp.turnover.model

import android.content.Context
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.ReportRow
import com.dorlerio.aspardproject.app.R

class TurnoverReport(context: Context, request: TurnoverRequest) :
    AbsReport<TurnoverRequest, TurnoverResponse>(context, request) {
    override fun getTitle(): String = ""
    override fun getHeaderText(): CharSequence = ""
    override fun getSpecificRows(): List<ReportRow> = arrayListOf()
    /**
     * When the description is null, the default turnover error text is shown from resources
     * instead.
     */
    override fun getFullText(): String = description ?: context.getString(R.string.turnover_error_default)
}
