/*
 * Collects the view model's no-call-mode error events and turns each unhandled one into an error
 * dialog whose confirm button ends the call as rejected. observe suspends for as long as
 * collection runs, so callers launch it in a coroutine tied to the activity.
 */
package ir.welvotra.android.voip.presentation.call

import app.dialog2.MessageDialog as AlertDialogFragment
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import kotlinx.coroutines.flow.collectLatest
import app.resources3.StringResourceIds as StringResIds

/**
 * Collector for no call mode error flow.
 */
internal object NoCallModeFlowCollector {
    /**
     * Observes no call mode errors and shows error dialog.
     */
    suspend fun observe(activity: VoipCallActivity) {
        activity.getViewModelFrom().getNoCallModeError().collectLatest { event ->
            val failEvent = event.getContentIfNotHandled()

            // A null result leaves the event ignored, so no dialog appears for it.
            if (failEvent != null) {
                val dialog = AlertDialogFragment.newInstance(
                    2,
                    activity.getString(StringResIds.ap_general_error),
                    activity.getString(StringResIds.ap_voip_no_call_mode_error),
                    activity.getString(StringResIds.ap_general_ok)
                )
                dialog.setPositiveAction {
                    activity.endCallWithStatus(ReportVoipCallStatus.REJECTED)
                }
                dialog.show(activity.supportFragmentManager, "")
            }
        }
    }
}
