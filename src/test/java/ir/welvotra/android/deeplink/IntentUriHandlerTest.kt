package ir.welvotra.android.deeplink

import android.content.Intent
import android.net.Uri
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The deep-link handler (what the home starts for a push's or a banner's in-app link): a signed-up
 * user's link to the transactions (typ 8) passes the start checks and is routed to the
 * transactions page (-1003). AppMetrica is switched off as the back end's config does
 * (ConfigUpdaterImpl): this tree's AppMetrica key is a placeholder, so the SDK is never activated
 * and the handler's app-open report would throw before any link is read.
 */
@RunWith(RobolectricTestRunner::class)
class IntentUriHandlerTest {
    @Test
    fun aTransactionsLinkOpensTheTransactionsPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        component.getPreferences().putBoolean2("is_appMetrica_enabled", false)
        val intent = Intent(component.getApplication(), IntentUriHandler::class.java).setData(Uri.parse("https://primary.example/?typ=8"))
        val handler = Robolectric.buildActivity(IntentUriHandler::class.java, intent).setup().get()
        runMainTasksUntil { shadowOf(handler).peekNextStartedActivity() != null }
        assertEquals(component.getProvider().resolveClass(-1003).name, shadowOf(handler).nextStartedActivity.component!!.className)
    }
}
