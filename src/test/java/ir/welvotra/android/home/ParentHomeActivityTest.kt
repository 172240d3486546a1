package ir.welvotra.android.home

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.dorlerio.aspardproject.app.R
import ir.payment.android.homepage.HomeDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The older home's host started by intent: its drawer lists the app's side-menu entries; the home's
 * data, once published, fills the home page's favourite categories and the services page; a filter
 * service on the home page opens the filtered categories as a list over the pager, and back on the
 * services page returns to the home page.
 */
@RunWith(RobolectricTestRunner::class)
class ParentHomeActivityTest {

    private fun layout(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 800, 4000)
    }

    @Test
    fun homeDataFillsBothPagesAndAFilterOpensItsCategories() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ParentHomeActivity::class.java)
        val host = Robolectric.buildActivity(ParentHomeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val drawerList = host.findViewById<ListView>(R.id.list_drawer)
        assertTrue(drawerList.adapter.count > 0)

        val water = Service(11, "آب", "Water", "", "1", 1, null, null, "{}")
        val filter = Service(12, "قبوض", "All bills", "", "1", 5, null, null, "{\"cats\":[7],\"lpnme\":\"Bills\",\"lpnmf\":\"قبوض\"}")
        val bills = ServiceCategory(7, "قبوض", "Bills", arrayListOf(water))
        val shortcuts = ServiceCategory(8, "میانبر", "Shortcuts", arrayListOf(filter))
        HomeDataSource.publish(
            SyncData(
                categories = arrayListOf(bills, shortcuts),
                favoriteCategory = arrayListOf(8),
                allServices = arrayListOf(7, 8)
            )
        )
        ShadowLooper.idleMainLooper()

        val pager = host.findViewById<ViewPager>(R.id.viewpager)
        val home = host.pagerAdapter.getFragment(0) as HomeFragment
        val favourites = home.requireView().findViewById<RecyclerView>(R.id.rv_favorite)
        assertEquals(View.VISIBLE, favourites.visibility)
        // the shortcuts category's title and its one service
        assertEquals(2, favourites.adapter!!.itemCount)

        val services = host.pagerAdapter.getFragment(1) as ServicesFragment
        val grid = services.requireView().findViewById<RecyclerView>(R.id.recyclerViewServices)
        // all services: both categories' titles and their services
        assertEquals(4, grid.adapter!!.itemCount)

        // the filter service lists the bills category over the pager
        layout(favourites)
        favourites.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val list = host.supportFragmentManager.fragments.filterIsInstance<ServicesFragment>().last()
        assertTrue(list !== services)
        // the filter's name in the app's language (Persian by default)
        assertEquals("قبوض", list.requireView().findViewById<TextView>(R.id.txt_services_fragment_header).text.toString())
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(2, list.requireView().findViewById<RecyclerView>(R.id.recyclerViewServices).adapter!!.itemCount)
        host.supportFragmentManager.popBackStackImmediate()

        pager.currentItem = 1
        host.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertNotNull(host.presenter)
    }
}
