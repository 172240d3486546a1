package ir.welvotra.android.bus.domain.model

import android.os.Parcelable
import datetime.DateFormatHolder
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.passengers.domain.model.MessageModel
import kotlinx.parcelize.Parcelize

/**
 * The bus trip being searched and booked (the bus twin of the flight TripData): origin,
 * destination and departure day, the calendar it was picked in, whether the passengers' national
 * codes are inquired (the bus settings' personInquiry) and the pages' server messages.
 */
@Parcelize
data class TripData(
    val dataPack: DataPack = DataPack(),
    var isPersianCalendar: Boolean = true,
    var isInquiryEnable: Boolean = false,
    var messageModel: MessageModel? = null,
) : Parcelable, GsonSerialization {

    /** A search needs an origin, a destination and a departure day. */
    fun isValid(): Boolean =
        dataPack.from != null && dataPack.to != null && dataPack.departureDay != null

    /** The departure day in the trip's calendar; empty while no day is set. */
    fun getDisplayDate(isRtl: Boolean): String =
        dataPack.departureDay?.let { DateFormatHolder.formatter.format(it, isPersianCalendar, isRtl) } ?: ""
}
