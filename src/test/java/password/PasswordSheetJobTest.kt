package password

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
import app.dialog2.MessageDialog
import app.hybrid.web.HybridClient
import app.session.manager.SessionHandler
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.hybrid.HybridFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.NewAppEditText
import ir.welvotra.android.password.data.remote.DefaultPasswordRemoteSource
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The password sheet (PasswordVerifyFragment), which the app's token prompt (PasswordAuthManager)
 * opens when a page asks for a password token: here the hybrid page's "platform.verify" command,
 * for a user with a payment password. The sheet opens an authenticated session on the back-end
 * stand-in, verifies the typed password and hands the session's token back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordSheetJobTest {

    private lateinit var component: AppComponent
    private lateinit var server: BackendStandIn
    private lateinit var screen: FragmentActivity
    private lateinit var page: HybridFragment

    @Before
    fun userWithAPasswordOnTheHybridPage() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        repointServiceProxies(component, StandInApiFactory.of(component))
        runBlocking {
            withContext(Dispatchers.IO) {
                DefaultPasswordRemoteSource(component.getServiceFactory(), component.getSyncManager()).verifyCode("", "pay2go4it")
            }
        }
        component.getSettingsStore().putBoolean("has_password", true)

        val target = component.resolveClass(-1018)
        val intent = Intent(component.getApplication(), target).putExtra("page_title", "Mini app")
        @Suppress("UNCHECKED_CAST")
        screen = Robolectric.buildActivity(target as Class<Activity>, intent).setup().get() as FragmentActivity
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        runMainTasksUntil { all(screen).any { it is HybridFragment && it.webView != null } }
        page = all(screen).filterIsInstance<HybridFragment>().single()
        (shadowOf(page.webView).getJavascriptInterface("Android") as HybridClient.JsBridge)
            .DoAction("platform.verify", """{"type":"password","id":"req-7"}""")
    }

    /** The stand-in goes with the test, so a later one can take the port. */
    @After
    fun stopTheStandIn() = BackendStandIn.stop()

    private fun all(activity: FragmentActivity): List<Fragment> {
        fun under(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { under(it.childFragmentManager.fragments) }
        return under(activity.supportFragmentManager.fragments)
    }

    /** The sheet, once its session is open and its hint shown. */
    private fun openSheet(): PasswordVerifyFragment {
        runMainTasksUntil { all(screen).any { it is PasswordVerifyFragment && it.view != null } }
        val sheet = all(screen).filterIsInstance<PasswordVerifyFragment>().single()
        val hint = sheet.requireView().findViewById<TextView>(R.id.password_bottom_sheet_description)
        runMainTasksUntil { hint.text.toString() == "Enter your payment password to go on." }
        return sheet
    }

    private fun submit(sheet: PasswordVerifyFragment, password: String) {
        sheet.requireView().findViewById<NewAppEditText>(R.id.password_bottom_sheet_enter_password).text = password
        sheet.requireView().findViewById<View>(R.id.password_bottom_sheet_submit).performClick()
    }

    @Test
    fun theRightPasswordGivesThePageAToken() {
        submit(openSheet(), "pay2go4it")
        runMainTasksUntil { shadowOf(page.webView).lastLoadedUrl.orEmpty().contains("platform.verifyResult") }
        val script = shadowOf(page.webView).lastLoadedUrl
        assertTrue(script, script.contains("req-7"))
        runMainTasksUntil { all(screen).none { it is PasswordVerifyFragment } }
        val session = component.provided<SessionHandler>("sessionHandler").getSession()!!
        assertTrue(session.sessionToken.isNotEmpty())
        assertTrue(script, script.contains(session.sessionToken))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndKeepsTheSheet() {
        val sheet = openSheet()
        submit(sheet, "guess1234")
        runMainTasksUntil { all(screen).any { it is MessageDialog } }
        val dialog = all(screen).filterIsInstance<MessageDialog>().single()
        assertTrue(dialog.requireDialog().window!!.decorView.let { texts(it) }.contains("The password is wrong."))
        assertTrue(all(screen).contains(sheet))
        assertEquals(null, component.provided<SessionHandler>("sessionHandler").getSession())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
