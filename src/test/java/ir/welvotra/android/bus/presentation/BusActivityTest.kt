package ir.welvotra.android.bus.presentation

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.presentation.search.BusHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The bus tickets screen opens on its search page; the search button is enabled once an origin,
 * a destination and a departure day are picked, and the picked terminals' cities are shown.
 */
@RunWith(RobolectricTestRunner::class)
class BusActivityTest {

    private fun terminal(code: String, city: String) =
        TerminalServerModel(code, "$city terminal", city, null, "$city terminal", city, null, null, false, null)

    @Test
    fun searchIsEnabledOnceTheTripIsPicked() {
        val screen = Robolectric.buildActivity(BusActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val page = all(screen.supportFragmentManager.fragments).filterIsInstance<BusHomeFragment>().single()
        val search = page.requireView().findViewById<Button>(R.id.btnSearch)
        assertFalse(search.isEnabled)

        page.onTerminalSelected(terminal("11", "Tehran"), true)
        page.onTerminalSelected(terminal("22", "Shiraz"), false)
        page.onDaysSelected(arrayListOf(System.currentTimeMillis() + 86_400_000L), false)
        ShadowLooper.idleMainLooper()

        assertTrue(search.isEnabled)
        assertEquals("Tehran", page.requireView().findViewById<TextView>(R.id.originFirstText).text.toString())
        assertEquals("Shiraz", page.requireView().findViewById<TextView>(R.id.destFirstText).text.toString())
    }
}
