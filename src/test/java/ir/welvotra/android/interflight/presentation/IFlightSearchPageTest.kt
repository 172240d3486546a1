package ir.welvotra.android.interflight.presentation

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.google.android.material.tabs.TabLayout
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import ir.welvotra.android.interflight.presentation.resultoneway.OneTripFragment
import ir.welvotra.android.interflight.presentation.search.InternationalFlightHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The international flight screen (started by intent, as the passenger list starts it by class
 * name) opens on its search page. Search is enabled once a leg's airports and days are picked (a
 * round trip needs its return day too); a multi-city trip whose second leg leaves before the
 * first is refused with a message; a search is kept as a recent search that the next search page
 * lists and fills its form from.
 */
@RunWith(RobolectricTestRunner::class)
class IFlightSearchPageTest {

    private val day = 86_400_000L

    private fun airport(code: String, city: String) = AirportServerModel(code, "$city airport", city, "Turkey", false, null)

    private fun searchPage(): InternationalFlightHomeFragment {
        val app = EasyPaymentApp.getInstance()
        val intent = Intent().setClassName(app, "ir.welvotra.android.interflight.presentation.IFlightActivity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("ir.welvotra.android.interflight.presentation.IFlightActivity") as Class<AppCompatActivity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return pages(screen).filterIsInstance<InternationalFlightHomeFragment>().single()
    }

    private fun pages(screen: AppCompatActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(screen.supportFragmentManager.fragments)
    }

    private fun row(page: InternationalFlightHomeFragment, position: Int): android.view.View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.tripList)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aOneWaySearchIsEnabledOnceTheLegIsPicked() {
        val page = searchPage()
        val search = page.requireView().findViewById<Button>(R.id.btnSearch)
        assertFalse(search.isEnabled)

        page.onAirportSelected(airport("IKA", "Tehran"), true, 0)
        page.onAirportSelected(airport("IST", "Istanbul"), false, 0)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + day), false)
        ShadowLooper.idleMainLooper()

        assertTrue(search.isEnabled)
        assertEquals("Tehran (IKA)", row(page, 0).findViewById<TextView>(R.id.txtTripOrigin).text.toString())
        assertEquals("Istanbul (IST)", row(page, 0).findViewById<TextView>(R.id.txtTripDestination).text.toString())
    }

    @Test
    fun aRoundTripWaitsForItsReturnDay() {
        val page = searchPage()
        val search = page.requireView().findViewById<Button>(R.id.btnSearch)
        page.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        page.onAirportSelected(airport("IKA", "Tehran"), true, 0)
        page.onAirportSelected(airport("DXB", "Dubai"), false, 0)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + day), false)
        ShadowLooper.idleMainLooper()
        assertFalse(search.isEnabled)

        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 5 * day), false)
        ShadowLooper.idleMainLooper()
        assertTrue(search.isEnabled)
    }

    @Test
    fun aMultiCityTripWhoseSecondLegLeavesFirstIsRefused() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val page = searchPage()
        page.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        ShadowLooper.idleMainLooper()
        page.onAirportSelected(airport("IKA", "Tehran"), true, 0)
        page.onAirportSelected(airport("IST", "Istanbul"), false, 0)
        page.onAirportSelected(airport("IST", "Istanbul"), true, 1)
        page.onAirportSelected(airport("FRA", "Frankfurt"), false, 1)
        page.showFlightDetails(0)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 5 * day), false)
        page.showFlightDetails(1)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 2 * day), false)
        ShadowLooper.idleMainLooper()
        val search = page.requireView().findViewById<Button>(R.id.btnSearch)
        assertTrue(search.isEnabled)

        search.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals("action_confirm", dialog.tag)
        assertTrue(page.viewModelNavigate() != true)
    }

    @Test
    fun aSearchIsKeptAsARecentSearch() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val page = searchPage()
        page.onAirportSelected(airport("IKA", "Tehran"), true, 0)
        page.onAirportSelected(airport("IST", "Istanbul"), false, 0)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 2 * day), false)
        ShadowLooper.idleMainLooper()
        page.requireView().findViewById<Button>(R.id.btnSearch).performClick()
        ShadowLooper.idleMainLooper()
        Thread.sleep(1500)

        // A new search page lists the stored search and fills its form from it.
        val next = searchPage()
        val title = next.requireView().findViewById<TextView>(R.id.txtRecentOrderTitle)
        waitFor { title.text.endsWith("(1)") }
        assertTrue(title.text.endsWith("(1)"))
        waitFor { next.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        assertEquals("Tehran (IKA)", row(next, 0).findViewById<TextView>(R.id.txtTripOrigin).text.toString())
        assertEquals("Istanbul (IST)", row(next, 0).findViewById<TextView>(R.id.txtTripDestination).text.toString())
        assertTrue(next.requireView().findViewById<Button>(R.id.btnSearch).isEnabled)
    }

    @Test
    fun aOneWayLinkWithAnEmptyReturnDateSearchesAtOnce() {
        // A link for a one-way search: route, departure day and auto search, with the return day
        // left empty.
        val departure = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() + 2 * day))
        val link = "{\"isEnabled\":true,\"originCode\":\"IKA\",\"originName\":\"Tehran\"," +
            "\"destinationCode\":\"IST\",\"destinationName\":\"Istanbul\",\"adultCount\":1," +
            "\"departureDate\":\"$departure\",\"returnDate\":\"\",\"autoSearch\":true}"
        val app = EasyPaymentApp.getInstance()
        val intent = Intent().setClassName(app, "ir.welvotra.android.interflight.presentation.IFlightActivity")
            .putExtra("bundle_extra_data", link)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("ir.welvotra.android.interflight.presentation.IFlightActivity") as Class<AppCompatActivity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()

        // The search runs by itself: the one-way results page opens.
        waitFor { pages(screen).any { it is OneTripFragment } }
        assertTrue(pages(screen).any { it is OneTripFragment })
    }

    /** Whether the page's view model asked to move to the results (the activity-scoped view model's flag). */
    private fun InternationalFlightHomeFragment.viewModelNavigate(): Boolean? =
        androidx.lifecycle.ViewModelProvider(requireActivity())[ir.welvotra.android.interflight.presentation.search.IFlightHomeViewModel::class.java]
            .navigate.value
}
