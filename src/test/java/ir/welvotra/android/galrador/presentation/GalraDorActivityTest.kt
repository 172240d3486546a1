package ir.welvotra.android.galrador.presentation

import androidx.fragment.app.Fragment
import app.feature.delta.GalraDorTabFragment
import ir.welvotra.android.galrador.presentation.main.GalraDorMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import android.view.View
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import java.util.concurrent.TimeUnit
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

    /**
     * A number shorter than 11 digits is refused before any inquiry is sent.
     */
    @Test
    fun shortNumberIsRefused() {
        val screen = Robolectric.buildActivity(GalraDorActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val tab = all(screen.supportFragmentManager.fragments).first { it is GalraDorTabFragment } as GalraDorTabFragment
        val view = tab.requireView()
        view.findViewById<NewAppCardEditText>(R.id.et_mobile).text = "0912"
        // The confirm button takes clicks a second apart (SafeClickListener), on its inner button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = tab.childFragmentManager.fragments.firstOrNull { it is MessageDialog }
        assertNotNull(dialog)
        assertEquals(tab.getString(R.string.ap_general_error_short_input), dialog!!.requireArguments().getString("message"))
    }
}
