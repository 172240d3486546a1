/*
 * Initializes Logger2 with the app config when onCreate runs. The foreground, background and
 * return callbacks add nothing and only call the AppLifecycleListener defaults.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import app.AppLifecycleListener
import app.DatabaseSpec

internal class AppConfigLifecycle(private val appConfig: DatabaseSpec) : AppLifecycleListener {

    override fun onCreate(context: Context) {
        Logger2.init(appConfig)
    }

    override fun onForegroundReturned(activity: Activity, now: Long) {
        super.onForegroundReturned(activity, now)
    }

    override fun onBackground(activity: Activity) {
        super.onBackground(activity)
    }

    override fun onForeground(activity: Activity) {
        super.onForeground(activity)
    }

}
