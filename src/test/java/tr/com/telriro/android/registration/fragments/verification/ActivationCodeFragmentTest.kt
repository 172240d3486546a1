package tr.com.telriro.android.registration.fragments.verification

import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import modules.app.android.features.registration.di.RegistrationInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn
import tr.com.telriro.android.registration.RegistrationActivity
import tr.com.telriro.android.registration.fragments.WalkthroughFragment
import tr.com.telriro.android.registration.fragments.language.SelectLanguageFragment
import tr.com.telriro.android.registration.fragments.mobile.MobileFragment
import tr.com.telriro.android.registration.fragments.passcode.DefinePassCodeFragment

/**
 * The other flavour's activation-code page: the number page's "next" sends the code and opens it;
 * it shows the number the code went to, and the code the server sent, once whole, is verified; the
 * server asks a new passcode, so the define-passcode page follows.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationCodeFragmentTest {

    private val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
    private val app = component.getApplication()

    @Test
    fun verifiedCodeMovesOnToThePasscodePage() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        server.registrationPasscodeMode("REGISTER")
        repointServiceProxies(RegistrationInjector.getInstance().component, StandInApiFactory.of(component))
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java)).setup().get()
        runMainTasksUntil { pages(activity).any { it is SelectLanguageFragment && it.view != null } }
        pages(activity).filterIsInstance<SelectLanguageFragment>().single().requireView().findViewById<Button>(R.id.btn_select_language).performClick()
        runMainTasksUntil { pages(activity).any { it is WalkthroughFragment && it.view != null } }
        pages(activity).filterIsInstance<WalkthroughFragment>().single().requireView().findViewById<TextView>(R.id.tv_skip).performClick()
        runMainTasksUntil { pages(activity).any { it is MobileFragment && it.view != null } }
        val mobilePage = pages(activity).filterIsInstance<MobileFragment>().single().requireView()
        runMainTasksUntil { mobilePage.findViewById<TextView>(R.id.tv_country_code).text.isNotEmpty() }
        mobilePage.findViewById<EditText>(R.id.et_mobile).setText("09121234567")
        mobilePage.findViewById<CheckBox>(R.id.cb_agree_term).isChecked = true
        val next = mobilePage.findViewById<Button>(R.id.btn_next)
        runMainTasksUntil { next.isEnabled }
        next.performClick()

        runMainTasksUntil { pages(activity).any { it is ActivationCodeFragment && it.view != null } }
        val page = pages(activity).filterIsInstance<ActivationCodeFragment>().single().requireView()
        val description = page.findViewById<TextView>(R.id.tv_description)
        runMainTasksUntil { description.text.isNotEmpty() }
        assertTrue(description.text.toString(), description.text.toString().contains("+989121234567"))
        val code = server.activationCodeFor("09121234567")
        page.findViewById<EditText>(R.id.et_code).setText(code)

        runMainTasksUntil { pages(activity).any { it is DefinePassCodeFragment && it.view != null } }
        assertEquals(R.id.sp_definePassCodeFragment,
            androidx.navigation.Navigation.findNavController(activity, R.id.sp_registration_nav_host).currentDestination?.id)
    }
}
