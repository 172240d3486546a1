package com.cyvirel.app.mvp.flight

import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import sr.IdRes

/**
 * The older domestic flight list's move day (FlightListActivity's first page): the route's flights
 * on the move day. On a round trip the first search brings both legs; a picked flight then opens
 * the way back's page ([ReturnDateFragment]), on a one-way trip the ticket review page.
 */
class DomesticSearchFragment : FlightDayListFragment() {

    override val isDepart: Boolean = true

    override fun loadFirst() {
        if (isRoundTrip) {
            presenter.refreshPrices(true, true)
        } else {
            presenter.loadFlights(true, false, null)
        }
    }

    override fun onFlightPicked(flight: FlightSearchItem) {
        val state = FlightSearchState.appComponent.getInstance()
        state.selectedFlight = flight
        state.isRoundTrip = isRoundTrip
        state.returnDate = presenter.getReturnDate()
        presenter.setSelectedChecked(true)
        if (isRoundTrip) {
            val page = ReturnDateFragment.newInstance()
            page.arguments = arguments
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(AnimRes.push_right_in, AnimRes.push_right_out)
                .replace(IdRes.fl_flight_search_activity_container, page)
                .addToBackStack(null)
                .commit()
        } else {
            openTicketReview()
        }
    }

    companion object {
        fun newInstance(): DomesticSearchFragment = DomesticSearchFragment()
    }
}

/** The picked flights are shown on the ticket review page, which goes on to the passengers. */
internal fun FlightDayListFragment.openTicketReview() {
    parentFragmentManager.beginTransaction()
        .setCustomAnimations(AnimRes.push_right_in, AnimRes.push_right_out)
        .replace(IdRes.fl_flight_search_activity_container, SelectFlightTicketFragment.newInstance())
        .addToBackStack(null)
        .commit()
}
