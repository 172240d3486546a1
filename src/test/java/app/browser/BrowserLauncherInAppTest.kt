package app.browser

import androidx.test.core.app.ApplicationProvider
import app.di.PaymentApplication
import app.events.MessageBuilder
import ir.welvotra.android.core.hybrid.standalone.StandaloneWebView
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import org.robolectric.shadows.ShadowLooper

/**
 * A push that carries an external URL with display mode 1 (typ 7, "md" 1), tapped on the push screen:
 * the deep-link router hands it to the browser launcher, which, with no custom-tabs browser on the
 * device, opens it in the app's own web view page.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserLauncherInAppTest {
    @Test
    fun anInAppUrlPushOpensTheAppsWebView() {
        val app = ApplicationProvider.getApplicationContext<PaymentApplication>()
        val builder = app.deeplinkMessageBuilder.get() as MessageBuilder
        val pushScreen = Robolectric.buildActivity(PushNotificationHandlerActivity::class.java).get()
        val push = mapOf<String, Any?>("typ" to 7, "data" to mapOf("eu" to "https%3A%2F%2Fexample.test%2Fhelp", "md" to 1))

        var handled: Result<Any?>? = null
        CoroutineScope(Dispatchers.Main.immediate).launch {
            handled = runCatching { builder.buildMessage(push, pushScreen, SourceType.NOTIFICATION, true) }
        }
        var opened: Intent? = null
        repeat(50) {
            if (opened == null) {
                ShadowLooper.idleMainLooper()
                opened = shadowOf(pushScreen).nextStartedActivity
                if (opened == null) Thread.sleep(50)
            }
        }

        assertEquals("handled: $handled", StandaloneWebView::class.java.name, opened?.component?.className)
        assertEquals("https://example.test/help", opened!!.getStringExtra("standalone_url"))
    }
}
