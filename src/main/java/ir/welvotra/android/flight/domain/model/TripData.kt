/*
 * Holds the state of a flight search and booking flow: the route and departure day in the data
 * pack, an optional arrival day, passenger counts, the chosen depart and return tickets, and the
 * entered passengers. Callers move either date one day at a time, and each shift method returns
 * whether it changed anything, so a caller can tell when a limit is reached. Totals multiply each
 * category's unit price by that category's passenger count. The price source, payable or original,
 * depends on the adult discount and a voucher flag. With @Parcelize, the constructor properties
 * are what get written to a Parcel.
 */
package ir.welvotra.android.flight.domain.model

import android.os.Parcelable
import dateformat.DateFormatter
import datetime.DateFormatHolder
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.data.remote.entity.PriceDetail
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.MessageModel
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize
import app.logging.AppLogger as ErrorLogger

@Parcelize
data class TripData(
    val dataPacks: DataPack = DataPack(),
    var arrivalDay: Date? = null,
    var passengerPack: PassengerPack = PassengerPack(),
    var departTicket: DomesticTicketItem? = null,
    var returnTicket: DomesticTicketItem? = null,

    var ticketType: TicketType = TicketType.OneWay,
    var tripId: Long? = 0,
    var serverData: String? = null,
    var isPersianCalendar: Boolean = true,
    var isActivePriceCache: Boolean = false,

    var isPaymentDataChanged: Boolean = false,
    var lastPaymentData: String? = "",
    var isInquiryEnable: Boolean = true,

    var messageModel: MessageModel? = null,
    val passengerList: ArrayList<PassengerInfo> = arrayListOf(),
) : Parcelable, GsonSerialization {

    /**
     * Uses the Persian name fields when isIranian is true and the English ones otherwise,
     * including when it is null. " / " follows every name except the last, so two passengers give
     * "A B / C D" and an empty list gives "".
     */
    val passengerNames: String
        get() {
            val totalCount = passengerList.size
            var names = ""
            passengerList.forEachIndexed { index, passengerInfo ->
                val pName: String = if (passengerInfo.isIranian == true) {
                    if (index != totalCount - 1) passengerInfo.firstNameFa.plus(" ")
                        .plus(passengerInfo.lastNameFa)
                        .plus(" / ")
                    else passengerInfo.firstNameFa.plus(" ")
                        .plus(passengerInfo.lastNameFa)
                } else {
                    if (index != totalCount - 1) passengerInfo.firstNameEn.plus(" ")
                        .plus(passengerInfo.lastNameEn)
                        .plus(" / ")
                    else passengerInfo.firstNameEn.plus(" ")
                        .plus(passengerInfo.lastNameEn)

                }
                names += pName
            }
            return names
        }

    /**
     * The condition groups as (voucherIsEnable && discount > 0) || discount == 0. So payablePrice
     * is used when there is no adult discount, or when the voucher is on with a positive one;
     * otherwise originPrice is used. Example: unit prices 1000/500/100 with 2 adults, 1 child and
     * 0 infants give 2000 + 500 + 0 = 2500. A missing ticket or price counts as 0.
     */
    fun getReturnTotalPrice(voucherIsEnable: Boolean): Long {
        val totalReturnDiscount: Long
        // Only the adult discount amount decides the price source, even though the chosen source
        // then prices all three categories.
        totalReturnDiscount = returnTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0
        val adultPrice: Long
        val childrenPrice: Long
        val infantPrice: Long
        val price: PriceDetail?

        //check if voucher is active by user and has valid price real
        if (voucherIsEnable && totalReturnDiscount > 0 || totalReturnDiscount == 0L) {
            //case when voucher is active by user
            price = returnTicket?.payablePrice
        } else {
            //case when voucher is not active by user
            price = returnTicket?.originPrice
        }
        adultPrice = (price?.priceAdult ?: 0) * passengerPack.adultCount.toLong()
        childrenPrice = (price?.priceChild ?: 0) * passengerPack.childCount.toLong()
        infantPrice = (price?.priceInfant ?: 0) * passengerPack.infantCount.toLong()

        return adultPrice + childrenPrice + infantPrice
    }

    /**
     * Null when no arrival day is set; otherwise the "yyyy-MM-dd" form, the same pattern
     * dataPackDateString uses.
     */
    val arrivalDayString: String?
        get() = arrivalDay?.let {
            DateFormatter.format(
                "yyyy-MM-dd",
                it
            )
        }

    /**
     * Moves the departure day back one day only while the current moment is still before it.
     * Because whole timestamps are compared, time of day matters: a departure at 10:00 tomorrow
     * can be moved to 10:00 today if it is not yet 10:00.
     */
    fun shiftDataPackDateBack(): Boolean {
        val cal2 = Calendar.getInstance()
        // With no departure day, the elvis returns false from the whole method before anything
        // changes.
        cal2.time = dataPacks.departureDay ?: return false
        val secondCal = Calendar.getInstance()
        return if (secondCal.before(cal2)) {
            cal2.add(Calendar.DAY_OF_YEAR, -1)
            try {
                dataPacks.departureDay = cal2.time
            } catch (e: ParseException) {
                ErrorLogger.logException(e)
            }
            true
        } else false
    }

    /**
     * Stops once the arrival day is the same calendar day as the departure day, as judged by the
     * shared formatter's isSameDay. Otherwise it moves the arrival day back by one.
     */
    fun shiftArrivalDayBack(): Boolean {
        return if (!DateFormatHolder.formatter.isSameDay(dataPacks.departureDay, arrivalDay)) {
            val calendar = Calendar.getInstance().apply {
                // Because apply's lambda is inline, this return leaves shiftArrivalDayBack itself
                // with false when arrivalDay is null.
                time = arrivalDay ?: return false
                add(Calendar.DAY_OF_YEAR, -1)
            }
            try {
                arrivalDay = calendar.time
            } catch (e: ParseException) {
            }
            true
        } else {
            false
        }
    }

    val dataPackDateString: String?
        get() {
            return dataPacks.departureDay?.let {
                DateFormatter.format(
                    "yyyy-MM-dd",
                    it
                )
            }
        }

    /**
     * Follows the same rules as getReturnTotalPrice but reads departTicket, so both legs are
     * priced with the same voucher logic.
     */
    fun getDepartTotalPrice(voucherIsEnable: Boolean): Long {
        val totalDepartDiscount: Long
        totalDepartDiscount = departTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0
        val adultPrice: Long
        val childrenPrice: Long
        val infantPrice: Long
        val price: PriceDetail?

        //check if voucher is active by user and has valid price real
        if (voucherIsEnable && totalDepartDiscount > 0 || totalDepartDiscount == 0L) {
            //case when voucher is active by user
            price = departTicket?.payablePrice
        } else {
            //case when voucher is not active by user
            price = departTicket?.originPrice
        }
        adultPrice = (price?.priceAdult ?: 0) * passengerPack.adultCount.toLong()
        childrenPrice = (price?.priceChild ?: 0) * passengerPack.childCount.toLong()
        infantPrice = (price?.priceInfant ?: 0) * passengerPack.infantCount.toLong()

        return adultPrice + childrenPrice + infantPrice
    }

    /**
     * Returns "" when the departure day is unset. Otherwise the formatter renders it in the
     * Persian or the other calendar according to isPersianCalendar, with isRtl passed through.
     */
    fun getDataPackDisplayDate(isRtl: Boolean): String {
        return dataPacks.departureDay?.let { date ->
            DateFormatHolder.formatter.format(
                date,
                isPersianCalendar,
                isRtl
            )
        } ?: ""
    }

    fun getArrivalDayDisplayDate(isRtl: Boolean): String {
        return arrivalDay?.let { date ->
            DateFormatHolder.formatter.format(
                date,
                isPersianCalendar,
                isRtl
            )
        } ?: ""
    }

    /**
     * The upper limit is the calendar day two years after now. The method returns false once the
     * departure day reaches that day, and false with no departure day. Otherwise it adds one day.
     */
    fun shiftDataPackDateForward(): Boolean {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.YEAR, 2)
        }
        return if (!DateFormatHolder.formatter.isSameDay(
                dataPacks.departureDay ?: return false,
                calendar.time
            )
        ) {
            Calendar.getInstance().apply {
                time = dataPacks.departureDay ?: return false
                add(Calendar.DAY_OF_YEAR, 1)
            }.also {
                try {
                    dataPacks.departureDay = it.time
                } catch (e: ParseException) {
                    ErrorLogger.logException(e)
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Applies the same two-year limit to the arrival day. It does not compare the arrival day with
     * the departure day.
     */
    fun shiftArrivalDayForward(): Boolean {
        return if (!DateFormatHolder.formatter
                .isSameDay(
                    arrivalDay ?: return false,
                    Calendar.getInstance().run {
                        add(Calendar.YEAR, 2)
                        time
                    }
                )
        ) {
            Calendar.getInstance().apply {
                time = arrivalDay ?: return false
                add(Calendar.DAY_OF_YEAR, 1)
            }.also {
                try {
                    arrivalDay = it.time
                } catch (e: ParseException) {
                }
            }
            true
        } else false
    }

    /**
     * A round trip also needs an arrival day. Both trip types need an origin, a destination and a
     * departure day.
     */
    fun isSearchReady(): Boolean {
        return if (ticketType.isRoundTrip) {
            dataPacks.from != null && dataPacks.to != null && dataPacks.departureDay != null && arrivalDay != null
        } else {
            dataPacks.from != null && dataPacks.to != null && dataPacks.departureDay != null
        }
    }
}
