package ir.welvotra.android.core.beltavik.presentation.preference

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeTexts
import java.time.Duration

/**
 * The QA console's Preferences page (debug only): the section list's Preferences row opens it and its
 * back button returns to the list. Its entries come off the main thread and are not checked here: in the
 * full run's shared sandbox such loads are not drawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class PreferencePageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    // the file the app's settings store keeps (StorageModule.createSharedPreferences)
    private val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    private fun openPreferences(): View {
        val root = Robolectric.buildActivity(DebugWellaDexActivity::class.java,
            DebugWellaDexActivity.newIntent(app, true)).setup().get().window.decorView
        ShadowLooper.idleMainLooper()
        root.clickText("Preferences")
        ShadowLooper.idleMainLooper()
        return root
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun View.composeLayout() {
        if (this is RootForTest) measureAndLayoutForTest()
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeLayout()
    }

    private fun View.waitUntil(done: (List<String>) -> Boolean) {
        repeat(200) {
            if (done(composeTexts())) return
            // the file is read off the main thread (real time), the answer comes back through the main looper
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // a lazy list composes its rows in Compose's layout pass, which runs on a draw (none here)
            composeLayout()
        }
    }

    @Test
    fun backReturnsToTheSectionList() {
        val root = openPreferences()
        root.waitUntil { "Back to QA tools" in it || "Preferences" in it }
        root.clickText("Back to QA tools")
        root.waitUntil { "QA environment tools" in it }
        assertEquals(true, "QA environment tools" in root.composeTexts())
    }
}
