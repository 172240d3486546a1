package ir.welvotra.android.core.beltavik.presentation

import android.os.Build
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The QA console (debug only): its host, started by the intent its launcher builds, lists the
 * console's sections; the Info section opens the info page, which shows the stored app id and
 * the device model.
 */
@RunWith(RobolectricTestRunner::class)
class DebugWellaDexActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun launch(isDebug: Boolean): ActivityScenario<DebugWellaDexActivity> =
        ActivityScenario.launch<DebugWellaDexActivity>(
            DebugWellaDexActivity.newIntent(ApplicationProvider.getApplicationContext(), isDebug)
        )

    @Test
    fun theSectionListOpensTheInfoPage() {
        launch(false).use {
            compose.onNodeWithText("QA environment tools").assertExists()
            compose.onNodeWithText("Logs").assertExists()
            // without the debug flag only the first two sections are listed
            compose.onAllNodesWithText("Database").assertCountEquals(0)

            compose.onNodeWithText("Info").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Device and app information").assertExists()

            // the page loads its values after its half-second wait
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            compose.waitUntil(5_000) { compose.onAllNodesWithText(Build.MODEL).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("App ID").assertExists()
            // no app id is stored before registration
            compose.onNodeWithText("0").assertExists()
        }
    }

    @Test
    fun theDebugFlagListsEverySection() {
        launch(true).use {
            listOf("Logs", "Info", "Payment Cards", "Hybrid", "Preferences", "Database").forEach {
                compose.onNode(hasScrollAction()).performScrollToNode(hasText(it))
                compose.onNodeWithText(it).assertExists()
            }
        }
    }

    @Test
    fun closingTheSectionListFinishesTheConsole() {
        launch(false).use { scenario ->
            compose.onNodeWithContentDescription("Close QA tools").performClick()
            compose.waitForIdle()
            ShadowLooper.idleMainLooper()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
