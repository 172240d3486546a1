package message.browser

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.events.MessageBuilder
import app.resources14.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.internet.PurchaseInternetActivity
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.model.PushNotification
import ir.welvotra.android.dashboard.presentation.transactions.TransactionsActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * A push whose message is a navigation message (typ 8), reaching a built screen: the screen's push
 * handler classes it through the app's message dispatcher as NAVIGATION and shows the push popup;
 * its "view details" button hands the message to the dispatcher, whose typ-8 handler
 * (NavigationIntentHandler, the app's templateMessageBuilder) opens the transaction screen (-1003)
 * for the message's uid.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationIntentHandlerTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    @Test
    fun aTyp8PushOpensTheTransactionScreenOfItsUid() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val intent = Intent(component.getApplication(), PurchaseInternetActivity::class.java)
        val host = Robolectric.buildActivity(PurchaseInternetActivity::class.java, intent).setup().get()
        while (shadowOf(host).nextStartedActivity != null) { }

        host.onPushNotification(host, PushNotification(8L, "p8", "fcm", "Receipt", "Your transfer is done", 0L,
            """{"typ":8,"data":{"uid":"4711","inq":"true","re":"false"}}""", null, null, false), false)
        val content = host.findViewById<ViewGroup>(android.R.id.content)
        runMainTasksUntil { content.findViewWithTag<View>("Notification-Popup-Window") != null }
        content.findViewWithTag<View>("Notification-Popup-Window").findViewById<View>(ResourceIds.popupConfirmBtn).performClick()

        var opened: Intent? = null
        runMainTasksUntil {
            generateSequence { shadowOf(host).nextStartedActivity }
                .firstOrNull { it.component?.className == TransactionsActivity::class.java.name }?.let { opened = it }
            opened != null
        }
        assertEquals(4711L, opened!!.getLongExtra("unique_id", -1L))
        assertEquals(true, opened!!.getBooleanExtra("need_inquiry", false))
        assertEquals(false, opened!!.getBooleanExtra("show_receipt", true))
    }

    /**
     * A typ-8 message handled away from any screen, with the application as its context, opens the
     * transaction screen of its uid in a new task.
     */
    @Test
    fun aTyp8MessageHandledWithTheApplicationContextOpensTheTransactionScreen() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val app = component.getApplication()
        shadowOf(app).clearNextStartedActivities()
        val handler = EasyPaymentApp.getInstance().templateMessageBuilder.get() as MessageBuilder
        val message = mapOf<String, Any?>("typ" to 8, "data" to mapOf("uid" to "4711", "inq" to "true", "re" to "false"))

        var handled: Result<Any?>? = null
        CoroutineScope(Dispatchers.Main).launch {
            handled = runCatching { handler.buildMessage(message, app, SourceType.NOTIFICATION, false) }
        }
        runMainTasksUntil { handled != null }

        assertEquals(true, handled!!.getOrThrow())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TransactionsActivity::class.java.name, opened.component!!.className)
        assertEquals(4711L, opened.getLongExtra("unique_id", -1L))
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
