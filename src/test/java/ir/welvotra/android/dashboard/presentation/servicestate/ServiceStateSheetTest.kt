package ir.welvotra.android.dashboard.presentation.servicestate

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.dashboard.ui.showServiceState
import app.resources5.ViewIds
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.domain.model.ServiceAvailabilityType
import ir.welvotra.android.dashboard.domain.model.ServiceProperty
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.services.AllServicesFragment
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The service-state sheet: a service the back end has switched off (gas, under repair), selected on
 * the all-services page, does not open; the page's action router (`showServiceState`, what the
 * page's service tap calls) follows the home graph to the sheet, which shows the state and the
 * back end's cause.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceStateSheetTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    @Test
    fun aServiceUnderRepairShowsItsStateInsteadOfOpening() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DashboardActivity::class.java)
        val home = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        home.showFragment(searchIsOpen = true)
        ShadowLooper.idleMainLooper()
        fun fragments() = home.supportFragmentManager.fragments.flatMap { it.tree() }
        val page = fragments().filterIsInstance<AllServicesFragment>().single()
        shadowOf(home).clearNextStartedActivities()

        val gas = Service("{}", 12, null, null, "Gas", 1, 12, emptyList(), null,
            ServiceProperty(false, ServiceAvailabilityType.FIXING, "Gas bills are under repair until noon.", null), null, null)
        page.actionDispatcherService.showServiceState(home, gas)

        var sheet: ServiceStateBottomSheet? = null
        runMainTasksUntil { sheet = fragments().filterIsInstance<ServiceStateBottomSheet>().firstOrNull(); sheet?.view != null }
        val view = sheet!!.requireView()
        assertEquals("Gas bills are under repair until noon.",
            view.findViewById<TextView>(ViewIds.serviceStateBottomSheetDescription).text.toString())
        assertEquals(sheet!!.getString(R.string.ap_dashboard_service_state_fixing_title),
            view.findViewById<TextView>(ViewIds.serviceStateBottomSheetTitle).text.toString())
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
