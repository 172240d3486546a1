package ir.welvotra.android.dashboard.presentation.categories

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.presentation.DashboardActivity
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
 * The categories page of a signed-up user, in the all-services graph on the home (DashboardActivity):
 * the categories from the back end's sync (204.2.20) are listed; tapping one follows the graph's
 * action to its category page, which shows that category's services sync (204.2.100).
 */
@RunWith(RobolectricTestRunner::class)
class CategoriesPageTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    @Test
    fun categoriesListedAndOneOpened() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()
        val intent = Intent(component.getApplication(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).create().start().postCreate(null).resume().get()
        runMainTasksUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        fun fragments() = activity.supportFragmentManager.fragments.flatMap { it.tree() }

        activity.showFragment(searchIsOpen = true)
        fun allServicesHost() = fragments().filterIsInstance<NavHostFragment>()
            .firstOrNull { it.view != null && it.navController.graph.id == R.id.all_services_nav_graph }
        runMainTasksUntil { allServicesHost() != null }
        allServicesHost()!!.navController.navigate(R.id.categoriesFragment)
        runMainTasksUntil { fragments().any { it is CategoriesFragment && it.view != null } }
        val page = fragments().filterIsInstance<CategoriesFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        fun rowNamed(name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView?>(R.id.category_name)?.text == name }
        runMainTasksUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); rowNamed("Payments") != null }
        assertEquals(1, list.adapter!!.itemCount)

        rowNamed("Payments")!!.performClick()
        runMainTasksUntil {
            fragments().filterIsInstance<CategoryFragment>().singleOrNull()?.view
                ?.findViewById<TextView>(R.id.tv_category_name)?.text == "Payments"
        }
        val category = fragments().filterIsInstance<CategoryFragment>().single()
        assertEquals("204.2.100", category.requireArguments().getString("extra_category_sync_id"))
    }
}
