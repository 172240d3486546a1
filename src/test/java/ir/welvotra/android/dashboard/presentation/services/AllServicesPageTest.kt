package ir.welvotra.android.dashboard.presentation.services

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import app.resources5.ViewIds
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.categories.CategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The home page's search button (DashboardActivity.showFragment(searchIsOpen = true)) opens the
 * all-services page: AllServicesFragment2's nav host starts AllServicesFragment, injected by the
 * fragment component, with its view model's column count on the grid; a refused service list
 * request brings up its retry dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AllServicesPageTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    @Test
    fun searchOpensAllServices() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        activity.showFragment(searchIsOpen = true)
        ShadowLooper.idleMainLooper()
        val fragments = activity.supportFragmentManager.fragments.flatMap { it.tree() }
        val page = fragments.filterIsInstance<AllServicesFragment>().single()
        val grid = page.requireView().findViewById<RecyclerView>(ViewIds.recycler)
        assertEquals(ViewModelProvider(page)[ServicesViewModel::class.java].getColumnCount(), (grid.layoutManager as GridLayoutManager).spanCount)
        // An unsigned build's service list request is refused (ApiRequestFactory.isAuthorized), so the
        // page offers its retry dialog.
        assertTrue(page.childFragmentManager.fragments.filterIsInstance<MessageDialog>().any { it.tag == "error_dialog_get_all_services" })
    }

    /**
     * A category header's link (AllServicesFragment.openCategoryScreen) follows the graph's
     * action to the injected category page, whose refused category request offers its retry dialog.
     */
    @Test
    fun categoryOpensFromAllServices() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        activity.showFragment(searchIsOpen = true)
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<AllServicesFragment>().single()
            .openCategoryScreen("bill")
        var category: CategoryFragment? = null
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            category = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<CategoryFragment>().singleOrNull()
            if (category != null && category.childFragmentManager.fragments.any { it.tag == "error_dialog_get_category" }) break
            Thread.sleep(100)
        }
        assertTrue(category!!.languageManager != null)
        assertTrue(category.childFragmentManager.fragments.filterIsInstance<MessageDialog>().any { it.tag == "error_dialog_get_category" })
    }
}
