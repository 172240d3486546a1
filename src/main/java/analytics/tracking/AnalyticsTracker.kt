package analytics.tracking

import android.app.Application

/**
 * Setup is split: init takes the Application and a base URL, and start takes nothing.
 */
interface AnalyticsTracker {
    fun init(application: Application, baseUrl: String)

    fun getVersion(): String

    fun start()

    val isEnabled: Boolean
}
