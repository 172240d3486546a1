package com.cyvirel.app.mvp.raja

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import java.util.Date

/** Reports a train search (its trip as the form sent it) to the app's analytics. */
object RajaSearchReporter {

    fun reportSearch(
        isOneWay: Boolean,
        originId: String?,
        destinationId: String?,
        moveDate: Date?,
        returnDate: Date?,
        passengerCount: String?,
        originName: String?,
        destinationName: String?,
        reserveCoupe: Boolean
    ) {
        val data = Bundle().apply {
            putBoolean("one_way", isOneWay)
            putString("origin_id", originId)
            putString("destination_id", destinationId)
            putString("origin", originName)
            putString("destination", destinationName)
            moveDate?.let { putLong("move_date", it.time) }
            returnDate?.let { putLong("return_date", it.time) }
            putString("passengers", passengerCount)
            putBoolean("coupe", reserveCoupe)
        }
        AnalyticsDispatcher.trackEvent("train_search", data)
    }
}
