package ir.welvotra.android.obmemex.presentation.main

import android.app.KeyguardManager
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.hilt.ObmemexSettingFragment
import app.resources.ViewIds
import com.cyvirel.app.EasyPaymentApp
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import obmemex.transactions.ObmemexTransactionListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The card wallet's main page: its bottom bar opens the transactions page (1) and the settings page (2).
 */
@RunWith(RobolectricTestRunner::class)
class MainPageTabsTest {

    @Test
    fun bottomBarOpensTransactionsAndSettings() {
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
        val bar = page.requireView().findViewById<BottomNavigationView>(ViewIds.bottom_nav_bar)
        val pager = page.requireView().findViewById<ViewPager2>(ViewIds.vPager)

        bar.selectedItemId = ViewIds.transactions
        // The bar's listener scrolls the pager smoothly, which Robolectric's frames don't carry out: the
        // test finishes the scroll without animation.
        pager.setCurrentItem(pager.currentItem, false)
        runMainTasksUntil {
            page.childFragmentManager.fragments.any { it is ObmemexTransactionListFragment && it.isResumed }
        }
        bar.selectedItemId = ViewIds.setting
        pager.setCurrentItem(pager.currentItem, false)
        runMainTasksUntil {
            page.childFragmentManager.fragments.any { it is ObmemexSettingFragment && it.isResumed }
        }
    }
}
