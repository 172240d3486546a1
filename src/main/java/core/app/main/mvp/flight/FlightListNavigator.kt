package core.app.main.mvp.flight

import android.app.Activity
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/**
 * The older flight list pages' moves: a day step shows the list screen's loading cover while the
 * day is searched and records which way the day moved (kept on the host's intent), and a picked
 * flight is reported as the flight detail opened, with its leg, airline, time and number.
 */
object FlightListNavigator {
    const val EXTRA_DAY_TRANSITION_BACKWARD = "flight_day_transition_backward"

    fun setLoading(activity: Activity?, loading: Boolean, backward: Boolean) {
        activity ?: return
        activity.intent?.putExtra(EXTRA_DAY_TRANSITION_BACKWARD, backward)
        val screen = activity as? base.AppBaseActivity ?: return
        if (loading) screen.showLoading() else screen.hideLoading()
    }

    fun openFlightDetails(activity: Activity?, isMove: Boolean, airlineCode: String?, landingTime: String?, flightNumber: String?) {
        AnalyticsDispatcher.trackEvent("flight_detail", Bundle().apply {
            putString("screen", activity?.javaClass?.simpleName)
            putBoolean("move", isMove)
            putString("airline", airlineCode)
            putString("landing", landingTime)
            putString("flight_number", flightNumber)
        })
    }
}
