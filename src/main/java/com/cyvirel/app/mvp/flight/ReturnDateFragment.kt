package com.cyvirel.app.mvp.flight

import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem

/**
 * The older domestic flight list's way back (opened from [DomesticSearchFragment] on a round trip):
 * the flights back on the return day, drawn from the move day's round-trip search or searched on
 * their own; a picked flight (leaving after the picked move flight) goes on to the ticket review page.
 */
class ReturnDateFragment : FlightDayListFragment() {

    override val isDepart: Boolean = false

    override fun loadFirst() {
        if (FlightSearchState.appComponent.getInstance().getReturnFlightList() == null) {
            presenter.loadFlights(false, false, null)
        } else {
            presenter.refreshPrices(false, true)
        }
    }

    override fun onFlightPicked(flight: FlightSearchItem) {
        FlightSearchState.appComponent.getInstance().returnFlight = flight
        openTicketReview()
    }

    companion object {
        fun newInstance(): ReturnDateFragment = ReturnDateFragment()
    }
}
