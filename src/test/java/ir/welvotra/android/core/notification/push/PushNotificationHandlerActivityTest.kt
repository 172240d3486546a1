package ir.welvotra.android.core.notification.push

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import app.componentmanager.ComponentManager
import app.componentmanager.ComponentStore
import app.domain.ObservableValue
import app.events.MessageBuilder
import app.inject.ObjectSupplier
import app.message4.MessageDispatcher
import app.push.PushActivityFields
import app.push.PushActivityInjector
import app.sync2.SyncRepository
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.model.PushNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reflection.ClassResolver
import ui.theme.ThemeController

/**
 * Tapping a push notification without a message: the notification is looked up, its upload is
 * started, the main screen opens in place of the handler, and the notification is acknowledged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushNotificationHandlerActivityTest.App::class)
class PushNotificationHandlerActivityTest {

    class MainScreen : Activity()

    object Notifications : SyncRepository {
        val uploads = mutableListOf<String>()
        val acknowledged = mutableListOf<Long>()
        override fun addListener(valueObserver: ObservableValue.ValueObserver<*>?) {}
        override fun removeListener(observer: ObservableValue.ValueObserver<*>?) {}
        override suspend fun cancel(): Any? = null
        override suspend fun pause(): Any? = null
        override suspend fun resume(): Any? = null
        override suspend fun start(): Any? = null
        override suspend fun scheduleAfter(delay: Long): Any? =
            PushNotification(delay, "profile-1", "push", "Title", null, 99L, null, null, null, true)
        override suspend fun waitFor(timeout: Long): Any? {
            acknowledged.add(timeout)
            return null
        }
        override suspend fun upload(name: String?, timestamp: Long, force: Boolean): Any? {
            uploads.add("$name/$timestamp/$force")
            return null
        }
    }

    object Messages : MessageDispatcher {
        override suspend fun dispatch(message: String?, context: Context?, source: SourceType?, persist: Boolean): Any? = false
        override suspend fun sendText(message: String?): Any? = null
        override suspend fun sendDeeplink(deeplink: String?): Any? = null
        override suspend fun sendTemplate(template: String?): Any? = null
        override suspend fun cancel(key: String?): Any? = null
        override fun addListener(messageBuilder: MessageBuilder?) {}
        override suspend fun resend(key: String?): Any? = null
    }

    object Theme : ThemeController {
        override fun isDynamicColor() = false
        override fun isHighContrast() = false
        override fun setColorScheme(value: Int) {}
        override fun isDarkTheme() = false
        override fun getThemeId() = 0
        override fun setTheme(activity: Activity?, themeRes: Int) {}
    }

    class ActivityGraph : ComponentManager.Dependencies, PushActivityInjector {
        override fun inject(activity: PushNotificationHandlerActivity) {
            PushActivityFields.injectTracker(activity, Notifications)
            PushActivityFields.injectNavigator(activity, Messages)
            PushActivityFields.injectFactory(activity, ClassResolver { MainScreen::class.java })
            PushActivityFields.injectSettings(activity, Theme)
        }

        override fun fragmentComponent(fragment: Fragment): Any = error("no fragments here")
    }

    class App : Application(), ObjectSupplier, ComponentStore.Dependencies {
        override fun onCreate() {
            super.onCreate()
            // The program loads its native library at start; the handler calls into it.
            System.loadLibrary("apnet")
        }

        override fun provideValue(): Any = this
        override fun activityComponent(activity: Activity): Any = ActivityGraph()
        override fun serviceComponent(service: Service): Any = error("no services here")
    }

    @Test
    fun tapWithoutMessageOpensMainScreenAndAcknowledges() {
        val intent = Intent().putExtra("notification-object-id", 7)
        val controller = Robolectric.buildActivity(PushNotificationHandlerActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()

        val deadline = System.currentTimeMillis() + 5000
        while (Notifications.acknowledged.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("profile-1/99/true"), Notifications.uploads)
        assertEquals(listOf(7L), Notifications.acknowledged)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainScreen::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
