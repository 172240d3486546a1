package ir.welvotra.android.flight.presentation

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorlerio.aspardproject.app.R
import com.google.android.material.tabs.TabLayout
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.presentation.search.DomesticHomeFragment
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
 * The domestic flight screen opens on its search page; the search button is enabled once an
 * origin, a destination and the trip's days are picked (a round trip needs its return day too),
 * and the picked airports' cities are shown with their codes.
 */
@RunWith(RobolectricTestRunner::class)
class DomesticFlightActivityTest {

    private fun airport(code: String, city: String) =
        DomesticAirportServerModel(code, "$city airport", city, "Iran", false, null)

    private fun searchPage(): DomesticHomeFragment {
        val screen = Robolectric.buildActivity(DomesticFlightActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(screen.supportFragmentManager.fragments).filterIsInstance<DomesticHomeFragment>().single()
    }

    @Test
    fun searchIsEnabledOnceTheTripIsPicked() {
        val page = searchPage()
        val search = page.requireView().findViewById<Button>(R.id.btnSearch)
        assertFalse(search.isEnabled)

        page.onAirportSelected(airport("THR", "Tehran"), true)
        page.onAirportSelected(airport("SYZ", "Shiraz"), false)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 86_400_000L), false)
        ShadowLooper.idleMainLooper()

        assertTrue(search.isEnabled)
        assertEquals("Tehran (THR)", page.requireView().findViewById<TextView>(R.id.originFirstText).text.toString())
        assertEquals("Shiraz (SYZ)", page.requireView().findViewById<TextView>(R.id.destFirstText).text.toString())
    }

    @Test
    fun aRoundTripWaitsForItsReturnDay() {
        val page = searchPage()
        val search = page.requireView().findViewById<Button>(R.id.btnSearch)
        page.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        page.onAirportSelected(airport("THR", "Tehran"), true)
        page.onAirportSelected(airport("MHD", "Mashhad"), false)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 86_400_000L), false)
        ShadowLooper.idleMainLooper()
        assertFalse(search.isEnabled)

        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 3 * 86_400_000L), false)
        ShadowLooper.idleMainLooper()
        assertTrue(search.isEnabled)
    }

    @Test
    fun aSearchIsKeptAsARecentSearch() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val page = searchPage()
        page.onAirportSelected(airport("THR", "Tehran"), true)
        page.onAirportSelected(airport("KIH", "Kish"), false)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 2 * 86_400_000L), false)
        ShadowLooper.idleMainLooper()
        page.requireView().findViewById<Button>(R.id.btnSearch).performClick()
        ShadowLooper.idleMainLooper()
        Thread.sleep(1500)

        // A new search page lists the stored search and fills its form from it.
        val next = searchPage()
        val title = next.requireView().findViewById<TextView>(R.id.txtRecentOrderTitle)
        val deadline = System.currentTimeMillis() + 10_000
        while (!title.text.endsWith("(1)") && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(title.text.endsWith("(1)"))
        assertEquals("Tehran (THR)", next.requireView().findViewById<TextView>(R.id.originFirstText).text.toString())
        assertEquals("Kish (KIH)", next.requireView().findViewById<TextView>(R.id.destFirstText).text.toString())
        assertTrue(next.requireView().findViewById<Button>(R.id.btnSearch).isEnabled)
    }
}
