package app.password.otp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import api.request.repointServiceProxies
import app.di.AppComponent
import app.hybrid.web.HybridClient
import app.session.manager.SessionHandler
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.hybrid.HybridFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.session.domain.model.SessionType
import ir.welvotra.android.core.ui.widgets.PinEntryView
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import standin.server.BackendStandIn

/**
 * The OTP sheet (OtpFragment), which the app's token prompt (PasswordAuthManager) opens when a
 * page asks for an OTP token: here the hybrid page's "platform.verify" command. The sheet opens an
 * OTP session on the back-end stand-in, has the code sent, verifies the typed code and hands the
 * session's token back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class OtpSheetJobTest {

    /** The stand-in goes with the test, so a later one can take the port. */
    @After
    fun stopTheStandIn() = BackendStandIn.stop()

    private fun all(activity: FragmentActivity): List<Fragment> {
        fun under(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { under(it.childFragmentManager.fragments) }
        return under(activity.supportFragmentManager.fragments)
    }

    @Test
    fun theSentCodeGivesThePageAnOtpToken() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        repointServiceProxies(component, StandInApiFactory.of(component))

        val target = component.resolveClass(-1018)
        val intent = Intent(component.getApplication(), target).putExtra("page_title", "Mini app")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, intent).setup().get() as FragmentActivity
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        runMainTasksUntil { all(screen).any { it is HybridFragment && it.webView != null } }
        val page = all(screen).filterIsInstance<HybridFragment>().single()
        (shadowOf(page.webView).getJavascriptInterface("Android") as HybridClient.JsBridge)
            .DoAction("platform.verify", """{"type":"otp","id":"req-9"}""")

        runMainTasksUntil { all(screen).any { it is OtpFragment && it.view != null } }
        val sheet = all(screen).filterIsInstance<OtpFragment>().single().requireView()
        runMainTasksUntil { sheet.findViewById<TextView>(R.id.otp_bottom_sheet_description).text.toString() == "Enter the code we send to your mobile number." }
        val pin = sheet.findViewById<PinEntryView>(R.id.otp_bottom_sheet_pin_view)
        runMainTasksUntil { pin.codeLength == 6 }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        sheet.findViewById<View>(R.id.otp_bottom_sheet_request_otp_button).performClick()
        val appId = component.getPreferences().getLong("ap")!!
        runMainTasksUntil { server.sessionCodeOf(appId) != null }
        pin.setText(server.sessionCodeOf(appId))
        val submit = sheet.findViewById<View>(R.id.otp_bottom_sheet_submit)
        assertTrue(submit.isEnabled)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        submit.performClick()

        runMainTasksUntil { shadowOf(page.webView).lastLoadedUrl.orEmpty().contains("platform.verifyResult") }
        val script = shadowOf(page.webView).lastLoadedUrl
        val session = component.provided<SessionHandler>("sessionHandler").getSession()!!
        assertEquals(SessionType.OTP_SESSION, session.sessionType)
        assertTrue(script, script.contains("req-9") && script.contains(session.sessionToken))
    }
}
