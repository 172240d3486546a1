package ir.welvotra.android.dorrato.presentation

import androidx.fragment.app.Fragment
import app.melsanor.DirectChargeTabFragment
import ir.welvotra.android.dorrato.presentation.main.DorraToMainFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The SIM top-up screen (navigation -1042) opens on its tabbed main page, on the direct top-up tab.
 */
@RunWith(RobolectricTestRunner::class)
class DorraToActivityTest {
    @Test
    fun opensOnTheDirectTopUpTab() {
        val screen = Robolectric.buildActivity(DorraToActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val pages = all(screen.supportFragmentManager.fragments)
        assertTrue(pages.any { it is DorraToMainFragment && it.view != null })
        assertTrue(pages.any { it is DirectChargeTabFragment && it.view != null })
    }
}
