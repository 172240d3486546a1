package ir.welvotra.android.core.beltavik.presentation.database

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText

/**
 * The QA console's Database page (debug only): the section list's Database row opens it. Its table list
 * comes off the main thread and is not checked here: in the full run's shared sandbox such loads are
 * not drawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class DatabasePageTest {
    private fun FragmentActivity.fragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    @Test
    fun theDatabaseSectionOpensItsPage() {
        val activity = Robolectric.buildActivity(DebugWellaDexActivity::class.java,
            DebugWellaDexActivity.newIntent(ApplicationProvider.getApplicationContext(), true)).setup().get()
        ShadowLooper.idleMainLooper()
        activity.window.decorView.clickText("Database")
        ShadowLooper.idleMainLooper()
        activity.fragments().filterIsInstance<DatabaseFragment>().single { it.isResumed }
    }
}
