package app.update.notice

import app.autoupdate.AutoUpdatePromptRecord
import app.update9.ShouldPromptAdapter
import com.cyvirel.app.App
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import update.UpdatePromptStorageImpl

/**
 * The market auto-update prompt's schedule, over the app's settings: due when never shown, not
 * due once the stored count reaches its cap.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptGateTest {
    @Test
    fun promptIsDueUntilTheStoredCountReachesTheCap() = runBlocking {
        val gate = UpdatePromptGate(UpdatePromptStorageImpl(App.getComponent().getSettingsStore()))
        val due = ShouldPromptAdapter(gate)
        val today = LocalDate.of(2026, 12, 15)
        assertEquals(true, due.isPromptDue(today))
        gate.submitReport(AutoUpdatePromptRecord(today.minusDays(10), 3, 3, 3))
        assertEquals(false, due.isPromptDue(today))
    }
}
