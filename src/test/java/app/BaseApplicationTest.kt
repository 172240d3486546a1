package app

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's foreground state: set on the first start, cleared when the last activity stops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplicationTest.App::class)
class BaseApplicationTest {
    class App : BaseApplication() {
        val events = mutableListOf<String>()
        override fun getNavigationComponent() = throw UnsupportedOperationException()
        override fun getDependencyGraph() = throw UnsupportedOperationException()
        override fun getStorageComponent() = throw UnsupportedOperationException()
        override fun getNetworkComponent() = throw UnsupportedOperationException()
        override val lifecycleListeners: List<AppLifecycleListener> = listOf(object : AppLifecycleListener {
            override fun onCreate(context: Context) { events += "create" }
            override fun onForeground(activity: Activity) { events += "foreground" }
            override fun onBackground(activity: Activity) { events += "background" }
            override fun onForegroundReturned(activity: Activity, timestamp: Long) { events += "returned" }
        })

        override fun onCreate() {
            setApplicationForegroundUseCase = app.config.FlagListener { events += "flag=$it" }
            super.onCreate()
        }
    }

    @Test
    fun foregroundOnFirstStartBackgroundOnLastStop() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        second.pause().stop()
        first.pause().stop()
        first.start()

        assertEquals(
            listOf("create", "flag=true", "foreground", "flag=false", "background", "flag=true", "returned"),
            app.events
        )
    }
}
