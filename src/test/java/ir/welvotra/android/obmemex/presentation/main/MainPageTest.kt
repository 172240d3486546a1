package ir.welvotra.android.obmemex.presentation.main

import android.app.KeyguardManager
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.obmemex.HomePagerAdapter
import app.obmemex.cardlist.ObmemexCardListFragment
import app.resources.ViewIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The card wallet's main page, opened in the wallet screen (-1036) as the register page opens it after
 * a completed enrolment (the card SDK stand-in completes none, so the test moves there itself).
 */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {

    @Test
    fun mainPageOpensOnItsCardsPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }

        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.obmemexMainFragment)
        runMainTasksUntil { pages(wallet).any { it is ObmemexMainFragment && it.view != null } }

        val page = pages(wallet).filterIsInstance<ObmemexMainFragment>().single()
        assertEquals(0, page.requireView().findViewById<ViewPager2>(ViewIds.vPager).currentItem)
        // Page 0 of its pager is the cards page.
        runMainTasksUntil {
            page.childFragmentManager.fragments.any { it is ObmemexCardListFragment && it.isResumed }
        }
    }

    @Test
    fun cardsPageAfterRecreationIsTheShownOne() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val controller = Robolectric.buildActivity(ObmemexActivity::class.java).setup()
        runMainTasksUntil { pages(controller.get()).any { it is ObmemexOnboardingFragment } }
        val host = controller.get().supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.obmemexMainFragment)
        runMainTasksUntil {
            pages(controller.get()).any { page ->
                page is ObmemexMainFragment && page.view != null &&
                    page.childFragmentManager.fragments.any { it is ObmemexCardListFragment && it.isResumed }
            }
        }

        // As on a rotation: the pager restores its own cards page while the page builds a new adapter.
        controller.recreate()
        runMainTasksUntil {
            pages(controller.get()).any { page ->
                page is ObmemexMainFragment && page.view != null &&
                    page.childFragmentManager.fragments.any { it is ObmemexCardListFragment && it.isResumed }
            }
        }
        val page = pages(controller.get()).filterIsInstance<ObmemexMainFragment>().single()
        val adapter = page.requireView().findViewById<ViewPager2>(ViewIds.vPager).adapter as HomePagerAdapter
        assertTrue(adapter.getFragment(0).isResumed)
    }
}
