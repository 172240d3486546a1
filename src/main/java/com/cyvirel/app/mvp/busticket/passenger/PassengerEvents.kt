package com.cyvirel.app.mvp.busticket.passenger

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/** The older passenger pages' analytics: the edit page's confirm, with the flow's type. */
object PassengerEvents {
    fun logConfirmClick(businessType: String?) {
        AnalyticsDispatcher.trackEvent("passenger_edit_confirm", Bundle().apply { putString("businessType", businessType) })
    }
}
