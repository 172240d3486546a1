package com.cyvirel.app.mvp.busticket.passenger

import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.busticket.BusTicketState
import com.cyvirel.app.mvp.raja.RajaDataManager
import flight.SearchTracker
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/**
 * What the older passenger pages know of the flow they pick passengers for: its type, the travel
 * day (ages are worked out at that day), how many passengers the search asked for (seats for a
 * bus, the train's passenger count, adults/children/infants for flights), the page texts the
 * flow's sync gave (extraData/params) and whether a national code may be looked up. The picked
 * passengers are handed to the flow's own state: the bus ticket state, the train's data manager, or
 * the international flight's search tracker.
 */
class PassengerSearchInfo(val type: BusinessType?) {
    var departureDate: Date? = null
    var passengerCount: Int = 0
    var adultCount: Int = 0
    var childCount: Int = 0
    var infantCount: Int = 0
    var extraData: Map<String, String>? = null
    var allowInquiry: Boolean? = null

    val businessType: BusinessType? get() = type

    fun businessType(): BusinessType? = type

    /** The page texts of the flow (the inquiry page reads its title under "adt"). */
    val params: Map<String, String>? get() = extraData

    val passengers: List<PassengerInfo>?
        get() = when (type) {
            BusinessType.Bus -> BusTicketState.instance.passengers
            BusinessType.Train -> RajaDataManager.getInstance().passengers.filterIsInstance<PassengerInfo>()
            BusinessType.InterFlight -> SearchTracker.tracker.selectedPassengers()
            else -> picked
        }

    private val picked = ArrayList<PassengerInfo>()

    fun clearPassengers() {
        when (type) {
            BusinessType.Bus -> BusTicketState.instance.passengers.clear()
            BusinessType.Train -> RajaDataManager.getInstance().passengers.clear()
            BusinessType.InterFlight -> SearchTracker.tracker.selectPassengers(emptyList())
            else -> picked.clear()
        }
    }

    fun addPassengers(list: List<PassengerInfo>?) {
        val added = list.orEmpty()
        when (type) {
            BusinessType.Bus -> BusTicketState.instance.passengers.addAll(added)
            BusinessType.Train -> (RajaDataManager.getInstance().passengers as java.util.ArrayList<Any?>).addAll(added)
            BusinessType.InterFlight -> SearchTracker.tracker.selectPassengers(SearchTracker.tracker.selectedPassengers() + added)
            else -> picked.addAll(added)
        }
    }

    companion object {
        /** The flow's search as its own state keeps it. */
        fun of(type: BusinessType?): PassengerSearchInfo = PassengerSearchInfo(type).apply {
            when (type) {
                BusinessType.Bus -> {
                    departureDate = BusTicketState.instance.moveDate()
                    passengerCount = BusTicketState.instance.passengerCount()
                }
                BusinessType.Train -> {
                    val raja = RajaDataManager.getInstance()
                    departureDate = raja.selectedDate
                    if (raja.tripInfo != null) passengerCount = raja.tripCount
                    allowInquiry = raja.isPersonInquiry
                }
                else -> {}
            }
        }
    }
}
