package ir.welvotra.android.obmemex.presentation.main.addcard

import android.app.KeyguardManager
import androidx.navigation.fragment.NavHostFragment
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.resources.ViewIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The card wallet's add-card confirm-code page, opened in the wallet screen (-1036) without the
 * card the add-card page hands it (that page's SDK enrolment can't complete here): it tells the
 * user the data could not be processed, and confirming that leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmCodePageTest {

    @Test
    fun confirmCodePageWithoutCardReportsAndLeaves() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }

        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.obmemexAddCardConfirmCodeFragment)
        runMainTasksUntil { pages(wallet).any { it is ObmemexAddCardConfirmCodeFragment && it.view != null } }
        val page = pages(wallet).filterIsInstance<ObmemexAddCardConfirmCodeFragment>().single()
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("tagOnNotInitData") is MessageDialog }

        val dialog = page.childFragmentManager.findFragmentByTag("tagOnNotInitData") as MessageDialog
        dialog.requireView().findViewById<android.view.View>(ViewIds.dialogAction1Btn).performClick()
        runMainTasksUntil { pages(wallet).none { it is ObmemexAddCardConfirmCodeFragment } }
    }
}
