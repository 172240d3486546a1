package ir.welvotra.android.deeplink

import android.content.Intent
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The deep-link handler: a link the home hands on opens IntentUriHandler, which checks the user is
 * registered and the host allowed, and dispatches the link; a transaction link (typ 8) opens the
 * transactions screen on that transaction and the handler closes.
 */
@RunWith(RobolectricTestRunner::class)
class IntentUriHandlerTest {
    private val link = "https://primary.example/open?typ=8&uid=42&re=true"

    /** The screen [from] starts next; the main looper's clock runs on while the handler's checks answer off the main thread. */
    private fun nextStarted(from: android.app.Activity): Intent {
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                next = shadowOf(from).nextStartedActivity ?: run { Thread.sleep(50); null }
            }
        }
        assertNotNull("nothing started; handler finishing: ${from.isFinishing}", next)
        return next!!
    }

    @Test
    fun aTransactionLinkFromTheHomeOpensTheTransaction() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        val app = component.getApplication()
        shadowOf(app).clearNextStartedActivities()

        // What HomeFragment.openDeepLink starts for a link the home is handed (a push's in-app URL, a banner).
        val toHandler = Intent(app, IntentUriHandler::class.java).setData(android.net.Uri.parse(link))
        val handler = Robolectric.buildActivity(IntentUriHandler::class.java, toHandler).setup().get()
        val opened = nextStarted(handler)
        assertEquals(component.resolveClass(-1003).name, opened.component?.className)
        assertEquals(42L, opened.getLongExtra("unique_id", 0))
        assertTrue(opened.getBooleanExtra("show_receipt", false))
        assertTrue(handler.isFinishing)
    }

    /** Before sign-up the handler follows no link: it opens registration (-1006) and closes. */
    @Test
    fun anUnregisteredUserIsSentToRegistration() {
        val seen = java.util.Collections.synchronizedList(mutableListOf<String>())
        val record = Thread.UncaughtExceptionHandler { t, e -> seen.add(t.name + ": " + e.stackTraceToString().take(1500)) }
        Thread.setDefaultUncaughtExceptionHandler(record)
        Thread.currentThread().uncaughtExceptionHandler = record
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val intent = Intent(component.getApplication(), IntentUriHandler::class.java).setData(android.net.Uri.parse(link))
        val handler = Robolectric.buildActivity(IntentUriHandler::class.java, intent).setup().get()
        repeat(60) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertEquals("uncaught: $seen", component.resolveClass(-1006).name, nextStarted(handler).component?.className)
        assertTrue(handler.isFinishing)
    }
}
