package app.deeplink

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di.PaymentApplication
import app.events.MessageBuilder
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
import org.robolectric.shadows.ShadowLooper

/**
 * A push that carries an encoded external URL (typ 7), tapped on the push screen: the app's
 * message builder turns it into an action and the deep-link router opens the URL in a browser
 * outside the app.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    @Test
    fun anExternalUrlPushOpensItInABrowser() {
        val app = ApplicationProvider.getApplicationContext<PaymentApplication>()
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/offers"))
        shadowOf(app.packageManager).addResolveInfoForIntent(browse, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        })
        val builder = app.deeplinkMessageBuilder.get() as MessageBuilder
        val pushScreen = Robolectric.buildActivity(PushNotificationHandlerActivity::class.java).get()
        val push = mapOf<String, Any?>("typ" to 7, "data" to mapOf("eu" to "https%3A%2F%2Fexample.test%2Foffers"))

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

        assertEquals("handled: $handled", "https://example.test/offers", opened?.dataString)
        assertEquals("org.example.browser", opened!!.`package`)
    }
}
