/*
 * Sends analytics to Firebase Analytics: init creates the instance for the application, start sets
 * its user id from settings, and trackEvent logs each event name with the Bundle as its
 * parameters. Every SDK call sits in a try block, so exceptions go to Logger2.logException and
 * never reach the caller.
 */
package analytics.tracking

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.lifecycle.Logger2
import com.google.firebase.analytics.FirebaseAnalytics
import di.module.SettingsStore

internal class FirebaseTracker(
    private val context: Context,
    private val preference: SettingsStore
) : AnalyticsTracker, BundleCallback {

    override val isEnabled: Boolean
        get() = preference.getBoolean("isFireBaseAnalyticsEnabled", true)

    val trackerName: String = "firebase"

    override fun getVersion(): String = trackerName

    override fun start() {
        try {
            // The stored Long becomes its decimal text, e.g. 42 gives "42"; with no stored "ap"
            // value the default gives the id "0".
            val userId = "${preference.getLong("ap", 0L)}"
            FirebaseAnalytics.getInstance(context).setUserId(userId)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun init(application: Application, appVersion: String) {
        try {
            FirebaseAnalytics.getInstance(application)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun trackEvent(eventName: String, attributes: Bundle) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, attributes)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }
}
