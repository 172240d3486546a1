package ir.welvotra.android.bus.domain.model

import android.os.Parcelable
import dateformat.DateFormatter
import datetime.DateFormatHolder
import ir.welvotra.android.bus.data.remote.entity.BusTicket
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.passengers.domain.model.MessageModel
import java.util.Calendar
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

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
    /** The bus picked on the results page, and the search's trip id, server data and description (BusResponseModel's). */
    var ticket: BusTicket? = null,
    var tripId: Long? = null,
    var serverData: String? = null,
    var messages: Map<String, String>? = null,
    /** Whether the passengers' genders are checked against the picked seats; unset counts as checked. */
    var shouldCheckGenderType: Boolean? = null,
) : Parcelable, GsonSerialization {

    /**
     * The seats picked on the seat map, one a passenger. Kept out of the parcel and of copy(): a
     * page's copy starts with none; it goes on to the passenger pages in the trip's JSON.
     */
    @IgnoredOnParcel
    internal var selectedSeats: ArrayList<SeatInfo> = arrayListOf()

    /** The passengers picked for the seats on the passengers screen, as the summary page buys for them. */
    @IgnoredOnParcel
    internal var passengers: ArrayList<PassengerInfo> = arrayListOf()

    /** The picked seats as the summary page lists them, one a passenger. */
    internal val passengerList: ArrayList<SeatInfo>
        get() = selectedSeats

    /** A bus trip is always one way. */
    val isOneWay: Boolean
        get() = true

    /** The departure day as the bus search request sends it (yyyy-MM-dd); null while no day is set. */
    val departureDateText: String?
        get() = dataPack.departureDay?.let { DateFormatter.format("yyyy-MM-dd", it) }

    /** The picked bus with the searched route, as the details, seat and summary pages show it. */
    val busTicket: PickedBus?
        get() = ticket?.let { PickedBus(it, dataPack, isPersianCalendar) }

    fun selectTicket(ticket: BusTicket) {
        this.ticket = ticket
    }

    /** The results page's subtitle: the departure day in the trip's calendar. */
    fun subtitle(isPersian: Boolean): String = getDisplayDate(isPersian)

    /**
     * Moves the departure a day on while the next day is within a year from now (the search
     * page's picker reaches no further); false, and no move, beyond it or with no day set.
     */
    fun checkNextRange(): Boolean {
        val day = Calendar.getInstance().apply { time = dataPack.departureDay ?: return false; add(Calendar.DAY_OF_YEAR, 1) }
        val limit = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        return if (day.before(limit)) {
            dataPack.departureDay = day.time
            true
        } else false
    }

    /**
     * Moves the departure a day back while it is still later than now, so a search never steps
     * into the past; false, and no move, otherwise or with no day set.
     */
    fun checkPreRange(): Boolean {
        val day = Calendar.getInstance().apply { time = dataPack.departureDay ?: return false }
        return if (Calendar.getInstance().before(day)) {
            day.add(Calendar.DAY_OF_YEAR, -1)
            dataPack.departureDay = day.time
            true
        } else false
    }

    /** A search needs an origin, a destination and a departure day. */
    fun isValid(): Boolean =
        dataPack.from != null && dataPack.to != null && dataPack.departureDay != null

    /** The departure day in the trip's calendar; empty while no day is set. */
    fun getDisplayDate(isRtl: Boolean): String =
        dataPack.departureDay?.let { DateFormatHolder.formatter.format(it, isPersianCalendar, isRtl) } ?: ""
}
