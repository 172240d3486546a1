package wallet.app.android.feature.registration.analytics.provider

import analytics.tracking.AnalyticsDispatcher
import wallet.app.android.feature.registration.analytics.Analytics

/** The registration pages' analytics: their events go to the app's analytics. */
object AnalyticsProvider {
    private val analytics = Analytics { name, data -> AnalyticsDispatcher.trackEvent(name, data) }

    @JvmStatic
    fun getAnalytics(): Analytics? = analytics
}
