package com.cyvirel.app.mvp.flight

import android.app.Activity
import com.cyvirel.app.App
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem

/**
 * The ticket review page: the departure flight picked on the move list and, on a round trip, the
 * return flight, as the search's shared state keeps them; the passengers the search asked for
 * and each flight's total for them at its payable fares.
 */
class SelectFlightTicketPresenter(private val model: FlightListModel) : FlightTicketPresenter() {

    val moveFlight: FlightSearchItem? get() = model.state.moveFlightData
    val returnFlight: FlightSearchItem? get() = model.state.returnFlightData

    override fun bindActivity(activity: Activity) {
        model.bind(activity)
    }

    /** The route as "origin - destination"; the return flight flies it back. */
    override fun getTripLabel(isMove: Boolean): String {
        val persian = App.lang().currentLanguage == "fa"
        val origin = FlightListModel.cityName(model.origin, persian)
        val destination = FlightListModel.cityName(model.destination, persian)
        return if (isMove) "$origin - $destination" else "$destination - $origin"
    }

    override fun adultCount(): Int = model.adultCount
    override fun childCount(): Int = model.childCount
    override fun infantCount(): Int = model.infantCount

    override fun moveTotal(): Long = totalOf(moveFlight)
    override fun returnTotal(): Long = totalOf(returnFlight)

    private fun totalOf(flight: FlightSearchItem?): Long {
        val price = flight?.payablePrice ?: return 0L
        return adultCount() * price.priceAdult + childCount() * price.priceChild + infantCount() * price.priceInfant
    }
}
