/*
 * Connects the Clarity SDK to the app's tracker and lifecycle interfaces: init starts Clarity with
 * the stored credentials and logging turned off, start attaches a stored user id when one exists,
 * and onStart and onStop resume and pause Clarity. Exceptions thrown in init and start are caught
 * and passed to Logger2.logException instead of reaching the caller.
 */
package analytics.tracking

import android.app.Application
import app.lifecycle.Logger2
import app.analytics.CredentialsHolder
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import di.module.SettingsStore

internal class ClarityTracker(
    private val preference: SettingsStore
) : AnalyticsTracker, LifecycleListener {

    val trackerName: String = "clarity"

    override fun getVersion(): String = trackerName

    /**
     * Read from settings on every access; with no stored value it defaults to true, so the tracker
     * counts as enabled.
     */
    override val isEnabled: Boolean
        get() = preference.getBoolean("is_clarity_enabled", true)

    override fun start() {
        try {
            val userId =
                preference.getString("webengage_tracker_id", "")
            if (userId.isNotEmpty()) {
                Clarity.setCustomUserId(userId)
            }
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun init(application: Application, appVersion: String) {
        try {
            Clarity.initialize(
                application,
                ClarityConfig(
                    CredentialsHolder.credentials.credentials,
                    logLevel = LogLevel.None
                )
            )
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun onStart() {
        Clarity.resume()
    }

    override fun onStop() {
        Clarity.pause()
    }
}
