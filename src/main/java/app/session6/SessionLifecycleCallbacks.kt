/*
 * Ends the session through the optional handler as the app moves between background and
 * foreground; with a null handler every callback does nothing. onCreate and onForeground end it
 * unconditionally. On return from background, an activity class carrying ActivityAnnotation ends
 * it at once, while any other ends it only when the time away exceeds a stored threshold in
 * seconds.
 */
package app.session6

import android.app.Activity
import android.content.Context
import app.AppLifecycleListener
import app.session.manager.SessionHandler
import di.module.SettingsStore
import provider.PreferencesProvider
import session2.ActivityAnnotation
import java.util.concurrent.TimeUnit

class SessionLifecycleCallbacks internal constructor(
    private val preferences: PreferencesProvider<SettingsStore>,
    private val timeoutListener: SessionHandler?
) : AppLifecycleListener {
    override fun onForegroundReturned(activity: Activity, backgroundAtMillis: Long) {

        if (activity.javaClass.isAnnotationPresent(ActivityAnnotation::class.java)) {
            timeoutListener?.endSession()

        } else {
            // toSeconds truncates, so 300,999 ms away counts as 300 s. With the 300 s default that
            // does not end the session, because the test below is strictly greater; 301,000 ms
            // gives 301 s and does.
            val bgTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - backgroundAtMillis)

            // Stored threshold is in seconds
            val sessionTimeoutSeconds = preferences.get().getLong("clear_session_bg_time", 300L)

            if (bgTimeSec > sessionTimeoutSeconds) {
                timeoutListener?.endSession()
            }
        }
    }

    override fun onBackground(activity: Activity) {
        super.onBackground(activity)
    }

    override fun onForeground(activity: Activity) {
        timeoutListener?.endSession()
    }

    override fun onCreate(context: Context) {
        timeoutListener?.endSession()
    }
}
