package com.cyvirel.app.models.busticket

import resources.StringRes
import text.TextUtils2
import android.content.Context
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.PaymentInfoParameter
import ir.welvotra.android.appayment.core.base.ReportRow
import ir.welvotra.android.core.currency.CurrencyFormatter
import java.util.Locale

class BusPurchaseTicketReport(
        ctx: Context,
        completeRequest: BusPurchaseTicketRequest?
) : AbsReport<BusPurchaseTicketRequest, BusPurchaseTicketResponse>(ctx, completeRequest) {

    /**
     * The route row shows referenceCode, not tripId. A null referenceCode renders as the text
     * "null".
     */
    private val tripIdText: String
        get() = request.referenceCode.toString()

    override fun getPaymentInfo(): CharSequence {
        return TextUtils2.join(
                        "\n",
                        request.tripInfo,
                        request.moveDateInfo
                )
    }

    /**
     * The same two values as getPaymentInfo, each with a null first argument.
     */
    override fun getPaymentInfoParameters(): List<PaymentInfoParameter> {
        return ArrayList<PaymentInfoParameter>().apply {
            add(
                    PaymentInfoParameter(
                            null,
                            request.tripInfo
                    )
            )
            add(
                    PaymentInfoParameter(
                            null,
                            request.moveDateInfo
                    )
            )
        }
    }

    /**
     * Two rows, route then trip date, in that order.
     */
    override fun getPaymentInfoRows(): List<ReportRow> {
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
                            request.moveDateWithFormat
                    )
            )
        }
    }

    /**
     * Builds "key: value" with a fixed Locale.US.
     */
    private fun getMessageByKeyValue(key: String, value: String): String {
        return String.format(Locale.US, "%s: %s", key, value)
    }

    override fun getDBReportByRequest(): String? {
        val summaryList = ArrayList<String?>().apply {
            add(getMessageByKeyValue(
                    context.getString(StringRes.ap_tourism_bus_route),
                    tripIdText
            ))
            add(getMessageByKeyValue(
                    context.getString(StringRes.ap_tourism_bus_trip_date),
                    request.moveDateWithFormat ?: "-"
            ))
            // This entry is null when CurrencyFormatter returns null, so the list can hold a null
            // element.
            add(
                    CurrencyFormatter.format(
                            context,
                            getRequest().getAmount()
                    )?.let {
                        getMessageByKeyValue(
                                context.getString(StringRes.ap_payment_amount),
                                it
                        )
                    }
            )
        }
        // Joins the entries with newlines, then trims the result.
        return TextUtils2.trim(
                TextUtils2.join("\n", *summaryList.toTypedArray<String?>()))
    }
}
