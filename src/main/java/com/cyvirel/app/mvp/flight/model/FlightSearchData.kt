package com.cyvirel.app.mvp.flight.model

import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import flight.SearchTracker
import java.util.Date

/**
 * The international search as the older results page names it: the first leg's departure and return
 * days of the search kept by SearchTracker, and the flight picked (kept there for the pages after).
 */
class FlightSearchData private constructor() {

    val departure: Date?
        get() = SearchTracker.tracker.searchModel()?.tripList?.getOrNull(0)?.moveDate

    val returnDate: Date?
        get() = SearchTracker.tracker.searchModel()?.tripList?.getOrNull(0)?.returnDate

    fun selectProposal(item: InterFlightProposalItem?) {
        SearchTracker.tracker.selectProposal(item)
    }

    companion object {
        @JvmStatic
        val current = FlightSearchData()
    }
}
