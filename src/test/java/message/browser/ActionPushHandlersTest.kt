package message.browser

import android.content.Intent
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.di.PaymentApplication
import app.events.MessageBuilder
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn

/**
 * Action pushes handed to the app's message builders on the push screen: a typ-6 push (the
 * textMessageBuilder, BrowserHandler) is matched with the synced menu's in-app page (the older
 * home's menu, sync 204.1.1, item 12 of type 6) and opens its URL in the app's page -1001; a typ-1
 * push naming a page (the errorMessageBuilder, ActionMessageHandler) opens that hybrid page.
 */
@RunWith(RobolectricTestRunner::class)
class ActionPushHandlersTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    private fun handOver(builder: MessageBuilder, push: Map<String, Any?>): Pair<Result<Any?>?, Intent?> {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val pushScreen = Robolectric.buildActivity(PushNotificationHandlerActivity::class.java).get()
        // The app's message dispatcher hands messages over off the main thread (the handlers ask the
        // synced menu, then show on the main thread).
        val result = AtomicReference<Result<Any?>?>(null)
        CoroutineScope(Dispatchers.IO).launch {
            result.set(runCatching { builder.buildMessage(push, pushScreen, SourceType.NOTIFICATION, true) })
        }
        val started = mutableListOf<Intent>()
        repeat(200) {
            if (result.get() == null) {
                ShadowLooper.idleMainLooper()
                generateSequence { shadowOf(pushScreen).nextStartedActivity }.forEach { started += it }
                if (result.get() == null) Thread.sleep(50)
            }
        }
        ShadowLooper.idleMainLooper()
        generateSequence { shadowOf(pushScreen).nextStartedActivity }.forEach { started += it }
        val opened = started.lastOrNull()
        return result.get() to opened
    }

    @Test
    fun aTyp6PushOfASyncedInAppPageOpensItsUrlInTheApp() {
        val app = EasyPaymentApp.getInstance() as PaymentApplication
        val push = mapOf<String, Any?>("typ" to 6, "data" to mapOf("mid" to "12", "in_app_url" to "https://example.test/bill-help"))
        val (handled, opened) = handOver(app.textMessageBuilder.get() as MessageBuilder, push)
        assertEquals("handled: $handled", true, handled?.getOrNull())
        assertEquals("https://example.test/bill-help", opened?.getStringExtra("extra_in_app_url"))
    }

    @Test
    fun aTyp1PushNamingAPageOpensThatHybridPage() {
        val app = EasyPaymentApp.getInstance() as PaymentApplication
        val push = mapOf<String, Any?>("typ" to 1, "data" to mapOf("acnm" to "charge"))
        val (handled, opened) = handOver(app.errorMessageBuilder.get() as MessageBuilder, push)
        assertEquals("handled: $handled", true, handled?.getOrNull())
        assertEquals(true, opened?.getStringExtra("add")?.contains("charge"))
    }
}
