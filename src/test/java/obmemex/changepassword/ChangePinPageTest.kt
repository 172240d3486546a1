package obmemex.changepassword

import android.app.KeyguardManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.base.localizedString
import app.di.AppComponent
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.PasswordBinding
import app.ui.binding.PasswordChangeBinding
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment
import ir.welvotra.android.obmemex.presentation.main.setting.changepassword.ObmemexChangePasswordFragment
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The card wallet's (-1036) PIN change: a user who enrolled the wallet with a PIN opens the change-PIN
 * page from the main page, enters the current PIN and a new one twice; the PIN change goes to the card
 * server (SMP) and the page reports success.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePinPageTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun theCurrentAndANewPinChangeThePinAtTheCardServer() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment && it.view != null } }

        // enrol the wallet with PIN 135790, as its register page does
        val onboarding = pages(wallet).filterIsInstance<ObmemexOnboardingFragment>().single()
        val pager = onboarding.requireView().findViewById<ViewPager2>(ViewIds.vPager)
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        click(onboarding.requireView().findViewById(ViewIds.btn_activation))
        runMainTasksUntil { pages(wallet).any { it is ObmemexRegisterInfoFragment && it.view != null } }
        val register = PasswordBinding.bind_(pages(wallet).filterIsInstance<ObmemexRegisterInfoFragment>().single().requireView())
        register.etNationalCode.text = "0012345679"
        register.etPassword.text = "135790"
        register.etRepeatPassword.text = "135790"
        click(register.btnConfirm.findViewById(app.resources14.ResourceIds.btn_action))
        runMainTasksUntil { pages(wallet).any { it is ObmemexMainFragment && it.view != null } }

        // the main page's route to the change-PIN page
        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.action_obmemexMainFragment_to_obmemexChangePasswordFragment)
        runMainTasksUntil { pages(wallet).any { it is ObmemexChangePasswordFragment && it.view != null } }
        val page = pages(wallet).filterIsInstance<ObmemexChangePasswordFragment>().single { it.view != null }
        val form = PasswordChangeBinding.bind(page.requireView())
        form.etCurrentPassword.text = "135790"
        form.etPassword.text = "246813"
        form.etRepeatPassword.text = "246813"
        click(form.btnConfirm.findViewById(app.resources14.ResourceIds.btn_action))

        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("tagPinChangeSuccess")?.view != null }
        val done = page.childFragmentManager.findFragmentByTag("tagPinChangeSuccess")!!.requireView()
        // the enrolment on a secured device turned the biometric login on: the change turns it off and says so
        assertEquals(localizedString(StringResources.ap_obmemex_change_pin_successfully_with_biometric_message),
            done.findViewById<TextView>(app.resources14.ResourceIds.dialogDescTxt).text.toString())
        assertEquals(1, server.walletPinChanges("09121234567"))
    }
}
