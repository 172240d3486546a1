package ir.payment.android.homepage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import analytics.tracking.AnalyticsDispatcher
import app.analytics2.AnalyticsEvents
import ir.welvotra.android.home.HomePresenter

/**
 * The older home's reports: the home shown, how far its page was scrolled, and its notifications.
 */
object HomeUtils {

    @JvmStatic
    fun trackScreen(activity: Activity) {
        AnalyticsEvents.logHomeShown()
    }

    /** Clears the app's notifications from the status bar. */
    @JvmStatic
    fun dismissNotification(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }

    @JvmStatic
    fun onResume(context: Context) {
        AnalyticsDispatcher.trackScreen("SN_Home")
    }

    /** Sends what is still queued when the home leaves the screen. */
    @JvmStatic
    fun onPause(context: Context) {
        AnalyticsDispatcher.flushPendingEvents()
    }

    /** How far down the home page was scrolled (25, 50, 75 or 100 percent). */
    @JvmStatic
    fun setScrollState(context: Context, state: HomePresenter.HomePageScrollState) {
        val b = Bundle()
        b.putString("ScrollState", state.name)
        AnalyticsDispatcher.trackEvent("HP_SCR", b)
    }
}
