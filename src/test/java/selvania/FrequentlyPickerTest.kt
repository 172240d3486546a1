package selvania

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.frequently.FrequentlyMobileDao
import app.melsanor.DirectChargeTabFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import ir.welvotra.android.dorrato.presentation.DorraToActivity
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The frequent-number picker of the direct top-up tab (-1042): tapping the mobile field opens the
 * picker over the saved numbers, and the picked row's number fills the tab's mobile field.
 */
@RunWith(RobolectricTestRunner::class)
class FrequentlyPickerTest {

    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    @Test
    fun aSavedNumberPickedInThePickerFillsTheMobileField() {
        val component = app.di.PaymentApplication.getComponent()
        val saved = FrequentlyMobile()
        saved.setMobileNo("09357654321")
        saved.setName("Office", true)
        saved.setName("Office", false)
        FrequentlyMobileDao(component.getCrashReporter(), component.getDatabaseHelper()).save(saved, false)

        val screen = Robolectric.buildActivity(DorraToActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val tab = all(screen.supportFragmentManager.fragments).filterIsInstance<DirectChargeTabFragment>().single { it.view != null }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        tab.requireView().findViewById<View>(R.id.et_mobile).performClick()
        ShadowLooper.idleMainLooper()
        val picker = tab.childFragmentManager.fragments.filterIsInstance<FrequentlyPickerDialog>().single()
        val rows = picker.requireView().findViewById<RecyclerView>(app.ids.ResourceIds.rv_item_list)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // the user's own entry first, then the saved number
        assertEquals(2, rows.adapter!!.itemCount)
        val row = rows.getChildAt(1)
        assertEquals("Office", row.findViewById<TextView>(app.ids.ResourceIds.tv_title).text.toString())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.findViewById<View>(app.ids.ResourceIds.root).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("09357654321", tab.requireView().findViewById<NewAppCardEditText>(R.id.et_mobile).text.replace(" ", ""))
        assertTrue(tab.childFragmentManager.fragments.none { it is FrequentlyPickerDialog && it.isAdded && !it.isRemoving })
    }
}
