package com.cyvirel.app.mvp.flight.model

import resources.StringRes
import utils.TextUtils2
import android.content.Context
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.PaymentInfoParameter
import ir.welvotra.android.appayment.core.base.ReportRow
import ir.welvotra.android.core.currency.CurrencyFormatter
import java.util.Locale

class FlightPurchaseTicketReport(ctx: Context, completeRequest: FlightPurchaseTicketRequest?) : AbsReport<FlightPurchaseTicketRequest, FlightPurchaseTicketResponse>(ctx, completeRequest) {
    /**
     * Round trips give route, departure date, return date and amount on separate lines; one-way
     * trips give route, date and amount.
     */
    override fun getDBReportByRequest(): String {
        val flightInfo: String
        return if (request.isRoundTrip) {
            val flightRouteMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_flight_route_label), flightRouteInfo)
            // A missing formatted date falls back to "-" so the line still reads as "label:
            // value".
            val departureDateMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_departure_date_label), request.moveDateWithFormat ?: "-")
            val returnDateMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_return_date_label), request.returnDateWithFormat ?: "-")
            // CurrencyFormatter.format may yield null; then no amount message is built and
            // amountMsg stays null.
            val amountMsg = CurrencyFormatter.format(context, request.amount)?.let { getMessageByKeyValue(context.getString(StringRes.ap_payment_amount), it) }
            flightInfo = TextUtils2.nullToEmpty(TextUtils2.join("\n", flightRouteMsg, departureDateMsg, returnDateMsg, amountMsg))!!
            flightInfo
        } else {
            val flightRouteMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_flight_route_label), flightRouteInfo)
            val dateMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_flight_date), request.moveDateWithFormat ?: "-")
            val amountMsg = CurrencyFormatter.format(context, request.amount)?.let { getMessageByKeyValue(context.getString(StringRes.ap_payment_amount), it) }
            flightInfo = TextUtils2.nullToEmpty(TextUtils2.join("\n", flightRouteMsg, dateMsg, amountMsg))!!
            flightInfo
        }
    }

    override fun getPaymentInfo(): CharSequence {
        // The return date is added only for round trips, in the same order as
        // getPaymentInfoParameters.
        val paymentInfo: String = if (!request.isRoundTrip) TextUtils2.join("\n", request.tripInfo, request.moveDateInfo) else TextUtils2.join("\n", request.tripInfo, request.moveDateInfo, request.returnDateInfo)
        return paymentInfo
    }

    override fun getPaymentInfoParameters(): List<PaymentInfoParameter>? {
        val params = ArrayList<PaymentInfoParameter>()
        params.add(PaymentInfoParameter(null, request.tripInfo))
        params.add(PaymentInfoParameter(null, request.moveDateInfo))
        if (request.isRoundTrip) {
            params.add(PaymentInfoParameter(null, request.returnDateInfo))
        }
        return params
    }

    override fun getPaymentInfoRows(): List<ReportRow> {
        val rows = ArrayList<ReportRow>()
        rows.add(ReportRow(context.getString(StringRes.ap_tourism_flight_route_label), flightRouteInfo))
        // Row layout depends on returnDateWithFormat being non-empty, not on isRoundTrip, so a
        // round trip without a formatted return date gets a single date row.
        if (request.returnDateWithFormat.isNullOrEmpty()) {
            rows.add(ReportRow(context.getString(StringRes.ap_tourism_flight_date), request.moveDateWithFormat))
        } else {
            rows.add(ReportRow(context.getString(StringRes.ap_tourism_departure_date_label), request.moveDateWithFormat))
            rows.add(ReportRow(context.getString(StringRes.ap_tourism_return_date_label), request.returnDateWithFormat))
        }
        return rows
    }

    private val flightRouteInfo: String
        get() = request.cityNames.toString()

    private fun getMessageByKeyValue(key: String, value: String): String {
        // Builds "key: value", e.g. "Amount: 100".
        return String.format(Locale.US, "%s: %s", key, value)
    }
}
