/*
 * Decides whether to show the enable-auto-update prompt. It needs a detected market, a status
 * showing auto-update is disabled and a due prompt, checked in that order, and it stops silently
 * at the first check that fails. The prompt is launched on the main dispatcher. Only when the
 * prompt reports it was shown is the stored record updated with an incremented count and today's
 * date.
 */
package app.update9

import androidx.fragment.app.FragmentActivity
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reports.ReportRepository
import app.autoupdate.AutoUpdatePromptRecord
import app.autoupdate.AutoUpdateStatus
import ir.welvotra.android.core.update.domain.model.MarketType

class UpdatePrompter(
    private val checkStatus: MarketContextAction,
    private val shouldPrompt: ShouldPromptUseCase,
    private val showEnableAutoUpdate: MarketActivityAction,
    private val repository: ReportRepository,
    private val detectMarket: SuspendAction
) : ActivityDialogAction {
    override suspend fun show(activity: FragmentActivity) {
        val market = detectMarket.run() as MarketType? ?: return
        val status = checkStatus.launch(activity, market) as AutoUpdateStatus? ?: return

        if (status.isEnabled) return

        if (!(shouldPrompt.isPromptDue() as Boolean)) return

        // Show prompt on main thread
        val shown = withContext(Dispatchers.Main.immediate) {
            showEnableAutoUpdate.launch(activity, market) as Boolean
        }

        if (shown) {
            // Record prompt shown
            val now = LocalDate.now()
            // Read-modify-write of the stored record; the cast throws if the repository returns
            // any other type.
            val record = repository.fetchReports() as AutoUpdatePromptRecord
            val updated = record.copy(
                promptCount = record.promptCount + 1,
                lastPromptDate = now
            )
            repository.submitReport(updated)
        }
    }
}
