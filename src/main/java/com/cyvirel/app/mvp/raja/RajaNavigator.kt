package com.cyvirel.app.mvp.raja

import analytics.tracking.AnalyticsDispatcher
import android.app.Activity
import android.os.Bundle
import java.util.Date

/** Reports the train purchase's summary, as it goes to payment, to the app's analytics. */
object RajaNavigator {

    @JvmStatic
    fun openSummary(
        activity: Activity,
        totalPrice: Long?,
        isRoundTrip: Boolean,
        originName: String?,
        destinationName: String?,
        moveDate: Date?,
        returnDate: Date?,
        ticketCount: String?,
        departPrice: String?,
        returnPrice: String?
    ) {
        val data = Bundle().apply {
            totalPrice?.let { putLong("total_price", it) }
            putBoolean("round_trip", isRoundTrip)
            putString("origin", originName)
            putString("destination", destinationName)
            moveDate?.let { putLong("move_date", it.time) }
            returnDate?.let { putLong("return_date", it.time) }
            putString("tickets", ticketCount)
            putString("depart_price", departPrice)
            putString("return_price", returnPrice)
            putString("screen", activity.javaClass.simpleName)
        }
        AnalyticsDispatcher.trackEvent("train_checkout", data)
    }
}
