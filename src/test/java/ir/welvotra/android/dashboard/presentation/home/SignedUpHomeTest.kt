package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import dashboard.model.DashboardSection
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.services.AllServicesFragment
import ir.welvotra.android.dashboard.presentation.services.ServicesViewModel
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
 * The home of a signed-up user, from the back end's syncs (home sections 204.2.1, all services
 * 204.2.10). Its Compose pages keep asking for frames, so the activity is not `setup()` (which
 * idles the main looper until nothing is left): it is brought to resumed and the looper is run
 * task by task.
 */
@RunWith(RobolectricTestRunner::class)
class SignedUpHomeTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    private fun openHome(): DashboardActivity {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()
        val intent = Intent(component.getApplication(), DashboardActivity::class.java)
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).create().start().postCreate(null).resume().get()
    }

    @Test
    fun theHomeShowsTheServicesOfItsSections() {
        val activity = openHome()
        fun home() = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<HomeFragment>().singleOrNull()
        var icons: DashboardSection.TopIconsSection? = null
        runMainTasksUntil {
            icons = home()?.homeViewModel?.state2?.value?.sections?.filterIsInstance<DashboardSection.TopIconsSection>()?.firstOrNull()
            icons != null
        }
        assertEquals(listOf("Bills", "Top-up"), icons!!.data.services.map { (it as ir.welvotra.android.dashboard.domain.model.Service).name })
    }

    @Test
    fun searchListsAllServices() {
        val activity = openHome()
        runMainTasksUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        activity.showFragment(searchIsOpen = true)
        var services: ServicesViewModel? = null
        runMainTasksUntil {
            services = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<AllServicesFragment>()
                .singleOrNull()?.let { ViewModelProvider(it)[ServicesViewModel::class.java] }
            services?.allServices?.value?.isNotEmpty() == true
        }
        val pack = services!!.allServices.value.single()
        assertEquals("Payments", pack.name)
        assertEquals(listOf("Bills", "Top-up"), pack.services.map { it.name })
    }
}
