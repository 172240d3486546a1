package ir.welvotra.android.core.beltavik.presentation

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.DatabaseSpec
import app.config6.AppConfigImpl
import app.debug.DebugEnvironmentFactory
import app.display.DebugQaLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The QA console (debug only): its host, started by the intent its launcher builds, lists the
 * console's sections; the Info section opens the info page. (Read through the semantics, with no compose test rule: see SheetSemantics.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class DebugWellaDexActivityTest {
    private fun launch(isDebug: Boolean): DebugWellaDexActivity {
        val activity = Robolectric.buildActivity(DebugWellaDexActivity::class.java,
            DebugWellaDexActivity.newIntent(ApplicationProvider.getApplicationContext(), isDebug)).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun View.waitForText(text: String) {
        repeat(100) {
            if (text in composeTexts()) return
            // the next frame (the main looper's clock moves on, for Compose's frame clock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun theSectionListOpensTheInfoPage() {
        val root = launch(false).window.decorView
        assertTrue("QA environment tools" in root.composeTexts())
        assertTrue("Logs" in root.composeTexts())
        // without the debug flag only the first two sections are listed
        assertFalse("Database" in root.composeTexts())

        root.clickText("Info")
        ShadowLooper.idleMainLooper()
        root.waitForText("Device and app information")
        assertTrue("Device and app information" in root.composeTexts())
    }

    @Test
    fun theDebugFlagListsEverySection() {
        val texts = launch(true).window.decorView.composeTexts()
        listOf("Logs", "Info", "Payment Cards", "Hybrid", "Preferences", "Database").forEach {
            assertTrue(it, it in texts)
        }
    }

    @Test
    fun closingTheSectionListFinishesTheConsole() {
        val activity = launch(false)
        activity.window.decorView.clickText("Close QA tools")
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLauncherOpensTheConsoleOnlyForAnEncryptedSpec() {
        val host = launch(false)
        val encrypted = object : DatabaseSpec by AppConfigImpl() {
            override fun isEncrypted() = true
        }
        DebugEnvironmentFactory().provideEnvironmentService(AppConfigImpl(), DebugQaLauncher()).show(host, true)
        assertNull(shadowOf(host).nextStartedActivity)

        DebugEnvironmentFactory().provideEnvironmentService(encrypted, DebugQaLauncher()).show(host, true)
        assertEquals(DebugWellaDexActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
