package ir.welvotra.android.obmemex.presentation

import android.app.KeyguardManager
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.resources.ViewIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The card wallet (-1036) for a user the back-end stand-in registered, on a device with a screen
 * lock: the screen syncs the wallet's settings and passes the live check with the stand-in, then
 * opens its onboarding page; the onboarding's last page leads to the register page.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {

    @Test
    fun registeredUserGetsOnboardingThenRegisterPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's calls go out by the tests' request path (the app's own factory refuses an unsigned build).
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)

        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }
        assertNotNull(wallet.getSyncData())

        val onboarding = pages(wallet).filterIsInstance<ObmemexOnboardingFragment>().single()
        val pager = onboarding.requireView().findViewById<ViewPager2>(ViewIds.vPager)
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        onboarding.requireView().findViewById<View>(ViewIds.btn_activation).performClick()
        runMainTasksUntil { pages(wallet).any { it is ObmemexRegisterInfoFragment } }
        assertNotNull(pages(wallet).filterIsInstance<ObmemexRegisterInfoFragment>().single().view)
    }
}
