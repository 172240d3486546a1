package core.app.main.mvp.bus

import android.app.Activity
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/**
 * The older bus results page's moves: the day pager records which way the day moved (kept on the
 * host's intent, so it survives the page being recreated), and a tapped bus is reported as the
 * bus detail opened, with its departure time and company.
 */
object BusNavigator {
    const val EXTRA_DAY_TRANSITION_BACKWARD = "bus_day_transition_backward"

    fun setDayTransition(activity: Activity, backward: Boolean) {
        activity.intent?.putExtra(EXTRA_DAY_TRANSITION_BACKWARD, backward)
    }

    fun isDayTransitionBackward(activity: Activity): Boolean =
        activity.intent?.getBooleanExtra(EXTRA_DAY_TRANSITION_BACKWARD, false) ?: false

    fun openBusDetail(activity: Activity, departureDateTime: String?, companyToken: String?) {
        AnalyticsDispatcher.trackEvent("bus_detail", Bundle().apply {
            putString("screen", activity.javaClass.simpleName)
            putString("departure", departureDateTime)
            putString("company", companyToken)
        })
    }
}
