/*
 * Builds the display text for a flight ticket purchase report from the request that AbsReport
 * holds. The title, header, payment parameters and rows all read that same request. The title,
 * header and payment parameters add return-date content only when isRoundTrip is set. The title
 * formats labelled "key: value" lines through getMessageByKeyValue and joins them with newlines.
 * The header and payment parameters pass the request's info strings through without labels.
 */
package com.cyvirel.app.mvp.flight.model

import com.dorlerio.aspardproject.app.R.string as StringRes
import app.text.StringUtils
import android.content.Context
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.PaymentInfoParam
import ir.welvotra.android.appayment.core.base.ReportRow
import ir.welvotra.android.core.currency.CurrencyFormatter
import java.util.Locale

class FlightPurchaseTicketReport(ctx: Context, completeRequest: FlightPurchaseTicketRequest?) : AbsReport<FlightPurchaseTicketRequest, FlightPurchaseTicketResponse>(ctx, completeRequest) {
    override fun getTitle(): String {
        val flightInfo: String
        return if (getRequest().isRoundTrip) {
            val flightRouteMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_flight_route_label), flightRouteInfo)
            // A missing formatted date becomes "-", so the line still shows as "<label>: -" rather
            // than being dropped.
            val departureDateMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_departure_date_label), getRequest().moveDateWithFormat ?: "-")
            val returnDateMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_return_date_label), getRequest().returnDateWithFormat ?: "-")
            // If format returns null, the let block is skipped and amountMsg stays null. That null
            // is left for joinSkipEmpty to handle.
            val amountMsg = CurrencyFormatter.getInstance().format(getRequest().amount)?.let { getMessageByKeyValue(context.getString(StringRes.ap_payment_amount), it) }
            // orEmpty turns a null join result into "", so the title is never null.
            flightInfo = StringUtils.joinSkipEmpty("\n", flightRouteMsg, departureDateMsg, returnDateMsg, amountMsg).orEmpty()
            flightInfo
        } else {
            val flightRouteMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_flight_route_label), flightRouteInfo)
            val dateMsg = getMessageByKeyValue(context.getString(StringRes.ap_tourism_flight_date), getRequest().moveDateWithFormat ?: "-")
            val amountMsg = CurrencyFormatter.getInstance().format(getRequest().amount)?.let { getMessageByKeyValue(context.getString(StringRes.ap_payment_amount), it) }
            flightInfo = StringUtils.joinSkipEmpty("\n", flightRouteMsg, dateMsg, amountMsg).orEmpty()
            flightInfo
        }
    }

    override fun getHeaderText(): CharSequence {
        val paymentInfo: String = if (!getRequest().isRoundTrip) StringUtils.joinSkipEmpty("\n", getRequest().tripInfo, getRequest().moveDateInfo) else StringUtils.joinSkipEmpty("\n", getRequest().tripInfo, getRequest().moveDateInfo, getRequest().returnDateInfo)
        return paymentInfo
    }

    /**
     * Builds a new list on each call and never returns null. It has two entries for a one-way trip
     * and three for a round trip.
     */
    fun getPaymentInfoParameters(): List<PaymentInfoParam>? {
        val params = ArrayList<PaymentInfoParam>()
        params.add(PaymentInfoParam(null, getRequest().tripInfo, false))
        params.add(PaymentInfoParam(null, getRequest().moveDateInfo, false))
        if (getRequest().isRoundTrip) {
            params.add(PaymentInfoParam(null, getRequest().returnDateInfo, false))
        }
        return params
    }

    override fun getSpecificRows(): List<ReportRow> {
        val rows = ArrayList<ReportRow>()
        rows.add(ReportRow(context.getString(StringRes.ap_tourism_flight_route_label), flightRouteInfo))
        // This branches on whether a formatted return date exists, not on isRoundTrip. A round
        // trip whose returnDateWithFormat is null or empty gets the single flight-date row.
        if (getRequest().returnDateWithFormat.isNullOrEmpty()) {
            rows.add(ReportRow(context.getString(StringRes.ap_tourism_flight_date), getRequest().moveDateWithFormat))
        } else {
            rows.add(ReportRow(context.getString(StringRes.ap_tourism_departure_date_label), getRequest().moveDateWithFormat))
            rows.add(ReportRow(context.getString(StringRes.ap_tourism_return_date_label), getRequest().returnDateWithFormat))
        }
        return rows
    }

    private val flightRouteInfo: String
        get() = getRequest().cityNames.toString()

    private fun getMessageByKeyValue(key: String, value: String): String {
        // Locale.US keeps the output independent of the device locale. For example, key "Route"
        // and value "X" give "Route: X".
        return String.format(Locale.US, "%s: %s", key, value)
    }
}
