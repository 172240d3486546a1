package lib.shared.app.features.raja

import android.content.Context
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/** Reports the older train list's steps to the app's analytics. */
object RajaAnalytics {

    /** A search answered: whether it listed any train, for the business (train). */
    fun logSearchResult(context: Context, hasResult: Boolean, business: String) {
        AnalyticsDispatcher.trackEvent("train_search_result", Bundle().apply {
            putBoolean("has_result", hasResult)
            putString("business", business)
        })
    }

    /** A train picked: the train, and whether it is the train out of a round trip (the way back comes next). */
    fun logTrainSelected(context: Context, trainId: Long, isRoundTripDeparture: Boolean) {
        AnalyticsDispatcher.trackEvent("train_selected", Bundle().apply {
            putLong("train_id", trainId)
            putBoolean("round_trip_departure", isRoundTripDeparture)
        })
    }

    /** The day bar moved to the next (true) or the day before (false). */
    fun logDateChange(context: Context, isNextDay: Boolean) {
        AnalyticsDispatcher.trackEvent("train_date_change", Bundle().apply { putBoolean("next_day", isNextDay) })
    }
}
