package com.cyvirel.app.mvp.flight

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher
import java.util.Date

/**
 * Analytics of the older flight search form: the search session's start, the flight type and trip
 * way picked, and the search sent (route, days and passengers).
 */
object FlightAnalytics {

    object SessionManager {
        private var startedAt: Long = 0

        fun startSession() {
            startedAt = System.currentTimeMillis()
            tracking.SearchTracker.startSession(startedAt)
            AnalyticsDispatcher.trackEvent("FS_SESSION_START", Bundle())
        }

        fun sessionStart(): Long = startedAt
    }

    fun logFlightType(isInterFlight: Boolean) {
        AnalyticsDispatcher.trackEvent("FS_FLIGHT_TYPE", Bundle().apply {
            putString("type", if (isInterFlight) "international" else "domestic")
        })
    }

    fun logTripWay(isInterFlight: Boolean, status: FlightSearchFragment.TripWayStatus) {
        AnalyticsDispatcher.trackEvent("FS_TRIP_WAY", Bundle().apply {
            putString("type", if (isInterFlight) "international" else "domestic")
            putString("way", status.name)
        })
    }

    fun logSearch(
        isDomestic: Boolean,
        isOneWay: Boolean,
        originCode: String?,
        destinationCode: String?,
        moveDate: Date?,
        returnDate: Date?,
        adults: String,
        children: String,
        infants: String,
        destinationName: String?,
        originName: String?
    ) {
        AnalyticsDispatcher.trackEvent("FS_SEARCH", Bundle().apply {
            putString("type", if (isDomestic) "domestic" else "international")
            putBoolean("one_way", isOneWay)
            putString("origin", originCode)
            putString("destination", destinationCode)
            putString("origin_name", originName)
            putString("destination_name", destinationName)
            moveDate?.let { putLong("move_date", it.time) }
            returnDate?.let { putLong("return_date", it.time) }
            putString("adult", adults)
            putString("child", children)
            putString("infant", infants)
        })
    }
}
