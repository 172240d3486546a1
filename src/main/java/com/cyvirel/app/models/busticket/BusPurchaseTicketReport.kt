/*
 * Turns a completed bus ticket purchase request into receipt content: a header, detail rows,
 * payment info entries and a multi-line title summary. Every value is read from getRequest(),
 * using the display strings the request already carries (trip info, formatted move date, move date
 * info and reference code) rather than computing them here.
 */
package com.cyvirel.app.models.busticket

import com.dorlerio.aspardproject.app.R.string as StringRes
import app.text.StringUtils
import android.content.Context
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.PaymentInfoParam
import ir.welvotra.android.appayment.core.base.ReportRow
import ir.welvotra.android.core.currency.CurrencyFormatter
import java.util.Locale

class BusPurchaseTicketReport(
        ctx: Context,
        completeRequest: BusPurchaseTicketRequest?
) : AbsReport<BusPurchaseTicketRequest, BusPurchaseTicketResponse>(ctx, completeRequest) {

    /**
     * The reference code as text; it fills the value next to the route label in both the detail
     * rows and the title.
     */
    private val tripIdText: String
        get() = getRequest().referenceCode.toString()

    override fun getHeaderText(): CharSequence {
        return StringUtils.joinSkipEmpty(
                        "\n",
                        getRequest().tripInfo,
                        getRequest().moveDateInfo
                )
    }

    /**
     * Two entries, trip info then move date info, each with a null first argument and a false
     * flag.
     */
    fun getPaymentInfoParameters(): List<PaymentInfoParam> {
        return ArrayList<PaymentInfoParam>().apply {
            add(
                    PaymentInfoParam(
                            null,
                            getRequest().tripInfo,
                            false
                    )
            )
            add(
                    PaymentInfoParam(
                            null,
                            getRequest().moveDateInfo,
                            false
                    )
            )
        }
    }

    override fun getSpecificRows(): List<ReportRow> {
        return ArrayList<ReportRow>().apply {
            add(
                    ReportRow(
                            context.getString(StringRes.ap_tourism_bus_route),
                            tripIdText
                    )
            )
            add(
                    ReportRow(
                            context.getString(StringRes.ap_tourism_bus_trip_date),
                            getRequest().moveDateWithFormat
                    )
            )
        }
    }

    /**
     * Locale.US keeps the output independent of the device locale; key "Route" and value "42" give
     * "Route: 42".
     */
    private fun getMessageByKeyValue(key: String, value: String): String {
        return String.format(Locale.US, "%s: %s", key, value)
    }

    override fun getTitle(): String {
        val summaryList = ArrayList<String?>().apply {
            add(getMessageByKeyValue(
                    context.getString(StringRes.ap_tourism_bus_route),
                    tripIdText
            ))
            // A missing formatted date shows as a dash here, while getSpecificRows passes it
            // through as it is.
            add(getMessageByKeyValue(
                    context.getString(StringRes.ap_tourism_bus_trip_date),
                    getRequest().moveDateWithFormat ?: "-"
            ))
            // The amount line holds a value only when the formatter returns non-null; otherwise a
            // null entry goes into the list for the join.
            add(
                    CurrencyFormatter.getInstance().format(
                            getRequest().getAmount()
                    )?.let {
                        getMessageByKeyValue(
                                context.getString(StringRes.ap_payment_amount),
                                it
                        )
                    }
            )
        }
        return StringUtils.trimOrEmpty(
                StringUtils.joinSkipEmpty("\n", *summaryList.toTypedArray<String?>()))
    }
}
