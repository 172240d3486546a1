package ir.welvotra.android.galrador.presentation

import androidx.fragment.app.Fragment
import app.feature.delta.GalraDorTabFragment
import ir.welvotra.android.galrador.presentation.main.GalraDorMainFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The internet packages screen (navigation -1041) opens on its main page, on the mobile-number tab.
 */
@RunWith(RobolectricTestRunner::class)
class GalraDorActivityTest {
    @Test
    fun opensOnTheMobileNumberTab() {
        val screen = Robolectric.buildActivity(GalraDorActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val pages = all(screen.supportFragmentManager.fragments)
        assertTrue(pages.any { it is GalraDorMainFragment && it.view != null })
        assertTrue(pages.any { it is GalraDorTabFragment && it.view != null })
    }
}
