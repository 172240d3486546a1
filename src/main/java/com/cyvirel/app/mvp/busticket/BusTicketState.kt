package com.cyvirel.app.mvp.busticket

import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.persistent.busticket.TerminalServerModel
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/**
 * The older bus flow's ticket state, shared by its later pages (passengers, overview): the picked
 * bus with its trip id and day, the searched destination terminal, the picked seats, the passengers
 * chosen for them and how the flow was started.
 */
class BusTicketState private constructor() {
    private var bus: BusInfoItem? = null
    private var tripId: Long = 0
    private var moveDate: Date? = null
    private var destination: TerminalServerModel? = null
    private var sourceType: SourceType = SourceType.USER
    private val seats = ArrayList<Int>()
    val passengers = ArrayList<PassengerInfo>()

    /** The picked bus and seats, as the seat page leaves them. */
    fun selectTrip(bus: BusInfoItem?, tripId: Long, moveDate: Date?, destination: TerminalServerModel?, seats: List<Int>) {
        this.bus = bus
        this.tripId = tripId
        this.moveDate = moveDate
        this.destination = destination ?: bus?.destinationTerminal
        this.seats.clear()
        this.seats.addAll(seats)
        passengers.clear()
    }

    fun bus(): BusInfoItem? = bus

    fun tripInfo(): TripInfo? = bus?.let { TripInfo(it) }

    fun selectedTerminal(): TerminalInfo? = destination?.let { TerminalInfo(it) }

    fun moveDate(): Date? = moveDate

    fun tripId(): Long = tripId

    fun seats(): List<Int> = ArrayList(seats)

    /** One passenger a seat. */
    fun passengerCount(): Int = seats.size

    fun sourceType(): SourceType? = sourceType

    fun setSourceType(sourceType: SourceType) {
        this.sourceType = sourceType
    }

    class TripInfo(private val bus: BusInfoItem) {
        fun companyName(): String? = bus.companyName

        /** The departure's time of day (the "adt" text is yyyy-MM-ddTHH:mm:ss). */
        fun moveTime(): String? = bus.departureDateTime?.substringAfter('T', "")?.take(5)?.takeIf { it.isNotEmpty() }

        fun busType(): String? = bus.busType

        fun originTerminal(): TerminalInfo? = bus.originTerminal?.let { TerminalInfo(it) }

        fun destinationTerminal(): TerminalInfo? = bus.destinationTerminal?.let { TerminalInfo(it) }
    }

    class TerminalInfo(private val terminal: TerminalServerModel) {
        fun code(): String? = terminal.iata
        fun cityName(): String? = terminal.cityFa
        fun terminalName(): String? = terminal.nameFa
        fun englishCityName(): String? = terminal.cityEn
        fun englishTerminalName(): String? = terminal.nameEn
    }

    companion object {
        @JvmStatic
        val instance = BusTicketState()
    }
}
