package feature.bill.app.main.module

import android.content.Context
import analytics.tracking.AnalyticsDispatcher

/** Reports a bill screen the user opened (by its name) to the app's analytics. */
object ScreenLauncher {

    fun interface Launcher {
        fun launch(context: Context, screenName: String?)
    }

    @JvmField
    val instance: Launcher = Launcher { _, screenName -> AnalyticsDispatcher.trackScreen(screenName) }
}
