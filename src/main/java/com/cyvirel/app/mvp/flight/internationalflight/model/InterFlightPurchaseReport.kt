/*
 * Turns an international flight purchase request into the text of a payment report: a title, a
 * header, a list of payment-info parameters and a list of labeled report rows. Each output
 * branches on the request's trip type. One-way and two-way read the city names and date fields,
 * and the title also reads the formatted amount. Multi-way reads up to three entries of the
 * proposal's trip groups through getRouteText and getRouteSummary, which its branches share.
 * Nothing is cached, so every call reads getRequest() again, and trip types other than the three
 * handled give empty text or empty lists.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.dorlerio.aspardproject.app.R.string as StringResources
import app.text.StringUtils
import android.content.Context
import com.cyvirel.app.mvp.flight.model.TripType
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.PaymentInfoParam
import ir.welvotra.android.appayment.core.base.ReportRow
import ir.welvotra.android.core.currency.CurrencyFormatter
import java.util.Locale

/**
 * Only the request passed to the base class is read here; the response type parameter is never
 * touched by these methods.
 */
class InterFlightPurchaseReport(
    ctx: Context,
    completeRequest: InterFlightPurchaseRequest,
) : AbsReport<InterFlightPurchaseRequest, InterFlightPurchaseResponse>(ctx, completeRequest) {

    /**
     * Gets a message by key value.
     *
     * @param key     the key
     * @param value   the value
     * @return the message by key value
     */
    private fun getMessageByKeyValue(key: String, value: String): String {
        // With only %s specifiers the output is the key, a colon and a space, then the value; key
        // "Route" and value "A-B" give "Route: A-B".
        return String.format(Locale.US, "%s: %s", key, value)
    }

    /**
     * Builds one line per leg of a multi-way trip, for at most three legs.
     */
    fun getRouteSummary(): String {
        // Kotlin's elvis binds tighter than ">", so this is (size ?: 0) > 2 and a null tripGroups
        // counts as zero. The checks run from the largest count down, so three or more legs take
        // this branch and any leg past the third is ignored.
        if (getRequest().flightProposal.tripGroups?.size ?:0 > 2) {
            // Each leg's route text gets a parenthesised request field, with "-" when it is null.
            // The first leg uses departureInfo, the second flightInfo and the third routeInfo.
            // Route text "A-B " and departureInfo "X" give "A-B (X)", with the space coming from
            // getRouteText.
            val firstFlightRouteInfo: String = getRouteText(0) + "(" + (getRequest().departureInfo
                ?: "-") + ")"
            val secondFlightRouteInfo: String = getRouteText(1) + "(" + (getRequest().flightInfo
                ?: "-") + ")"
            val thirdFlightRouteInfo: String = getRouteText(2) + "(" + (getRequest().routeInfo ?: "-")+ ")"
            val firstRouteMessage: String = getMessageByKeyValue(context.getString(StringResources.ap_tourism_flight_first_route), firstFlightRouteInfo)
            val secondRouteMessage: String = getMessageByKeyValue(context.getString(StringResources.ap_tourism_flight_second_route), secondFlightRouteInfo)
            val thirdRouteMessage: String =  getMessageByKeyValue(context.getString(StringResources.ap_tourism_flight_third_route), thirdFlightRouteInfo)
            return StringUtils.trimOrEmpty(StringUtils.joinSkipEmpty("\n", firstRouteMessage, secondRouteMessage, thirdRouteMessage))

        }else if (getRequest().flightProposal.tripGroups?.size ?:0 > 1) {

            val firstFlightRouteInfo: String = getRouteText(0) + "(" + (getRequest().departureInfo ?: "-" ) + ")"
            val secondFlightRouteInfo: String = getRouteText(1) + "(" + (getRequest().flightInfo ?: "-")+ ")"
            val firstRouteMessage: String = getMessageByKeyValue(context.getString(StringResources.ap_tourism_flight_first_route), firstFlightRouteInfo)
            val secondRouteMessage: String = getMessageByKeyValue(context.getString(StringResources.ap_tourism_flight_second_route), secondFlightRouteInfo)
            return StringUtils.trimOrEmpty(StringUtils.joinSkipEmpty("\n", firstRouteMessage, secondRouteMessage))

        }else if (getRequest().flightProposal.tripGroups?.size ?:0 > 0) {

            val firstFlightRouteInfo: String = getRouteText(0) + "(" + (getRequest().departureInfo ?: "-") + ")"
            val firstRouteMessage: String = getMessageByKeyValue(context.getString(StringResources.ap_tourism_flight_first_route), firstFlightRouteInfo)
            return StringUtils.trimOrEmpty(StringUtils.joinSkipEmpty("\n", firstRouteMessage))

        } else return ""
    }

    fun getRouteText(tripNumber: Int): String {
        // Looks up the entry at tripNumber twice and joins its origin and destination city names
        // with "-", adding a trailing space, so "A" and "B" give "A-B ". Every caller in this
        // class checks the list size first, so the index is only 0, 1 or 2 and stays below the
        // size.
        return getRequest().flightProposal.tripGroups?.get(tripNumber)?.originCityName + "-"+ getRequest().flightProposal.tripGroups?.get(tripNumber)?.destinationCityName + " "
    }

    override fun getTitle(): String {
        // The result of this when is the whole title. Each handled trip type builds "label: value"
        // lines and joins them with newlines.
        val tripInfo: String = when (getRequest().tripType) {
            TripType.InterFlightOneWay -> {
                // The one-way title has a route line from flightRouteInfo, a date line from
                // contactInfo ("-" when null) and an amount line.
                val flightRouteMessage = getMessageByKeyValue(
                    context.getString(StringResources.ap_tourism_flight_route_label),
                    flightRouteInfo
                )
                val dateMessage = getMessageByKeyValue(
                    context.getString(StringResources.ap_tourism_flight_date),
                    getRequest().contactInfo ?: "-"
                )
                // The formatter's result is typed nullable. When it is null, amount stays null and
                // that null is passed to joinSkipEmpty in place of the amount line.
                val price: String? = CurrencyFormatter.getInstance().format(getRequest().amount)
                // The let only runs for a non-null formatted price and turns it into "label:
                // price"; run just returns that result.
                val amount = run {
                    price?.let {
                        getMessageByKeyValue(
                            context.getString(StringResources.ap_payment_amount),
                            it
                        )
                    }
                }
                StringUtils.trimOrEmpty(
                    StringUtils.joinSkipEmpty(
                        "\n",
                        flightRouteMessage,
                        dateMessage,
                        amount
                    )
                )
            }

            // Two-way labels the contactInfo date as the departure date and adds a return-date
            // line from returnDateWithFormat, with "-" when it is null.
            TripType.InterFlightTwoWay -> {
                val tripRouteMessage: String = getMessageByKeyValue(
                    context.getString(StringResources.ap_tourism_flight_route_label),
                    flightRouteInfo
                )
                val departureDateRouteMessage: String = getMessageByKeyValue(
                    context.getString(StringResources.ap_tourism_departure_date_label),
                    getRequest().contactInfo ?: "-"
                )
                val returnDateRouteMessage: String = getMessageByKeyValue(
                    context.getString(StringResources.ap_tourism_return_date_label),
                    getRequest().returnDateWithFormat ?: "-"
                )
                val price: String? = CurrencyFormatter.getInstance().format(
                    getRequest().amount
                )
                val totalPrice: String? = run {
                    price?.let {
                        getMessageByKeyValue(
                            context.getString(StringResources.ap_payment_amount),
                            it
                        )
                    }
                }
                StringUtils.trimOrEmpty(
                    StringUtils.joinSkipEmpty(
                        "\n",
                        tripRouteMessage,
                        departureDateRouteMessage,
                        returnDateRouteMessage,
                        totalPrice
                    )
                )
            }

            // Multi-way reuses getRouteSummary for the leg lines and then appends the amount after
            // a newline only when the price formatted to non-null. With no legs, the summary is
            // "", so the title is "\n" followed by the amount line.
            TripType.InterFlightMultiWay -> {
                val routeSummary: String = getRouteSummary()
                val price: String? = CurrencyFormatter.getInstance().format(getRequest().amount)
                val amount: String? = run {
                    price?.let {
                        getMessageByKeyValue(
                            context.getString(StringResources.ap_payment_amount),
                            it
                        )
                    }
                }
                routeSummary.toString() + (amount?.let { "\n" + it } ?: "")
            }

            else -> ""

        }
        return tripInfo
    }

    /**
     * Recomputed from the request's cityNames on every read. It is the route value for one-way and
     * two-way trips in the title, the parameters and the rows.
     */
    val flightRouteInfo: String
        get() = getRequest().cityNames.toString()

    override fun getHeaderText(): CharSequence? {
        // One-way joins tripInfo and departureInfo, and two-way adds returnDateInfo, not the
        // returnDateWithFormat used by the title. Multi-way returns the same leg summary the title
        // starts with.
        val tripInfo: String? = when (getRequest().tripType) {
            TripType.InterFlightOneWay -> StringUtils.joinSkipEmpty(
                "\n",
                getRequest().tripInfo,
                getRequest().departureInfo
            )
            TripType.InterFlightTwoWay -> StringUtils.joinSkipEmpty(
                "\n",
                getRequest().tripInfo,
                getRequest().departureInfo,
                getRequest().returnDateInfo
            )
            TripType.InterFlightMultiWay -> getRouteSummary()
            else -> ""
        }
        return tripInfo
    }

    /**
     * Lists label/value pairs for the purchase. Each label gets ":" appended here, and every entry
     * passes false as the third argument. Values such as contactInfo are passed without a "-"
     * fallback, so they go in exactly as the request holds them.
     */
    fun getPaymentInfoParameters(): MutableList<PaymentInfoParam> {
        val reportInfoList: MutableList<PaymentInfoParam> = ArrayList()
        when (getRequest().tripType) {
            TripType.InterFlightOneWay -> {
                reportInfoList.add(
                    PaymentInfoParam(
                        context.getString(StringResources.ap_tourism_flight_route_label) + ":",
                        flightRouteInfo,
                        false
                    )
                )
                reportInfoList.add(
                    PaymentInfoParam(
                        context.getString(StringResources.ap_tourism_flight_date) + ":",
                        getRequest().contactInfo,
                        false
                    )
                )
            }

            // Two-way adds a third pair for the return date, taken from returnDateWithFormat like
            // the title.
            TripType.InterFlightTwoWay -> {
                reportInfoList.add(
                    PaymentInfoParam(
                        context.getString(StringResources.ap_tourism_flight_route_label) + ":",
                        flightRouteInfo,
                        false
                    )
                )
                reportInfoList.add(
                    PaymentInfoParam(
                        context.getString(StringResources.ap_tourism_departure_date_label) + ":",
                        getRequest().contactInfo,
                        false
                    )
                )
                reportInfoList.add(
                    PaymentInfoParam(
                        context.getString(StringResources.ap_tourism_return_date_label) + ":",
                        getRequest().returnDateWithFormat,
                        false
                    )
                )
            }

            TripType.InterFlightMultiWay -> {

                // These are three independent ifs, not else-ifs, so the legs add up in order. Size
                // 1 adds two params, size 2 adds four and size 3 or more adds six. The leg dates
                // come from contactInfo, bookingInfo and paymentInfo for the first, second and
                // third leg.
                if (getRequest().flightProposal.tripGroups?.size ?:0 > 0) {
                    val routeTextFirst = getRouteText(0)
                    reportInfoList.add(
                        PaymentInfoParam(
                            context.getString(StringResources.ap_tourism_flight_first_route) + ":",
                            routeTextFirst,
                            false
                        )
                    )
                    reportInfoList.add(
                        PaymentInfoParam(
                            context.getString(StringResources.ap_tourism_flight_date_first) + ":",
                            getRequest().contactInfo,
                            false
                        )
                    )
                }
                // The second leg's date comes from bookingInfo, paired with the second-date label.
                if (getRequest().flightProposal.tripGroups?.size ?:0 > 1) {
                    val routeTextSecond = getRouteText(1)
                    reportInfoList.add(
                        PaymentInfoParam(
                            context.getString(StringResources.ap_tourism_flight_second_route) + ":",
                            routeTextSecond,
                            false
                        )
                    )
                    reportInfoList.add(
                        PaymentInfoParam(
                            context.getString(StringResources.ap_tourism_flight_date_second) + ":",
                            getRequest().bookingInfo,
                            false
                        )
                    )
                }

                // The third leg's date comes from paymentInfo. Any leg past the third never gets a
                // parameter.
                if (getRequest().flightProposal.tripGroups?.size ?:0 > 2) {
                    val routeTextThird = getRouteText(2)
                    reportInfoList.add(
                        PaymentInfoParam(
                            context.getString(StringResources.ap_tourism_flight_third_route) + ":",
                            routeTextThird,
                            false
                        )
                    )
                    reportInfoList.add(
                        PaymentInfoParam(
                            context.getString(StringResources.ap_tourism_flight_date_third) + ":",
                            getRequest().paymentInfo,
                            false
                        )
                    )
                }
            }

            else -> {}

        }
        // An unhandled trip type returns this list still empty, never null.
        return reportInfoList
    }

    /**
     * Mirrors getPaymentInfoParameters field for field, but the labels carry no ":" and there is
     * no flag. A change to which field feeds a row likely needs the same change there to keep the
     * two lists matching.
     */
    override fun getSpecificRows(): List<ReportRow>? {
        val reportRowArrayList: MutableList<ReportRow> = ArrayList()
        when (getRequest().tripType) {
            TripType.InterFlightOneWay -> {
                reportRowArrayList.add(
                    ReportRow(
                        context.getString(StringResources.ap_tourism_flight_route_label),
                        flightRouteInfo
                    )
                )
                reportRowArrayList.add(
                    ReportRow(
                        context.getString(StringResources.ap_tourism_flight_date),
                        getRequest().contactInfo
                    )
                )
            }

            TripType.InterFlightTwoWay -> {
                reportRowArrayList.add(
                    ReportRow(
                        context.getString(StringResources.ap_tourism_flight_route_label),
                        flightRouteInfo
                    )
                )
                reportRowArrayList.add(
                    ReportRow(
                        context.getString(StringResources.ap_tourism_departure_date_label),
                        getRequest().contactInfo
                    )
                )
                reportRowArrayList.add(
                    ReportRow(
                        context.getString(StringResources.ap_tourism_return_date_label),
                        getRequest().returnDateWithFormat
                    )
                )
            }

            // Same cumulative size checks as the parameter list. Two legs give four rows, with
            // dates from contactInfo and bookingInfo.
            TripType.InterFlightMultiWay -> {
                if (getRequest().flightProposal.tripGroups?.size ?:0 > 0) {
                    val routeTextFirst = getRouteText(0)
                    reportRowArrayList.add(
                        ReportRow(
                            context.getString(StringResources.ap_tourism_flight_first_route),
                            routeTextFirst
                        )
                    )
                    reportRowArrayList.add(
                        ReportRow(
                            context.getString(StringResources.ap_tourism_flight_date_first),
                            getRequest().contactInfo
                        )
                    )
                }
                if (getRequest().flightProposal.tripGroups?.size ?:0 > 1) {
                    val routeTextSecond = getRouteText(1)
                    reportRowArrayList.add(
                        ReportRow(
                            context.getString(StringResources.ap_tourism_flight_second_route),
                            routeTextSecond
                        )
                    )
                    reportRowArrayList.add(
                        ReportRow(
                            context.getString(StringResources.ap_tourism_flight_date_second),
                            getRequest().bookingInfo
                        )
                    )
                }

                if (getRequest().flightProposal.tripGroups?.size ?:0 > 2) {
                    val routeTextThird = getRouteText(2)
                    reportRowArrayList.add(
                        ReportRow(
                            context.getString(StringResources.ap_tourism_flight_third_route),
                            routeTextThird
                        )
                    )
                    reportRowArrayList.add(
                        ReportRow(
                            context.getString(StringResources.ap_tourism_flight_date_third),
                            getRequest().paymentInfo
                        )
                    )
                }
            }
            else -> {}
        }
        // The declared return type is nullable, but this method always returns a list. It is empty
        // for trip types other than the three handled.
        return reportRowArrayList
    }
}
