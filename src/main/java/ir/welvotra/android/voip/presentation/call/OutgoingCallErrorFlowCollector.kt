/*
 * Collects outgoing-call error events from the view model and shows one error dialog per unhandled
 * event. Confirming the dialog calls finishCallFrom(false) on the activity, and collectLatest
 * keeps running until the calling coroutine is cancelled.
 */
package ir.welvotra.android.voip.presentation.call

import app.dialog2.MessageDialog as AlertDialogFragment
import kotlinx.coroutines.flow.collectLatest
import app.resources3.StringResourceIds as StringResIds

/**
 * Collector for outgoing call error flow.
 */
internal object OutgoingCallErrorFlowCollector {
    /**
     * Observes outgoing call errors and shows error dialog.
     */
    suspend fun observe(activity: VoipCallActivity) {
        activity.getViewModelFrom().getOutgoingCallError().collectLatest { event ->
            val failEvent = event.getContentIfNotHandled()

            if (failEvent != null) {
                // The message is the error's own description, falling back to the no-call-mode
                // string when that is null, so the dialog never lacks body text.
                val dialog = AlertDialogFragment.newInstance(
                    2,
                    activity.getString(StringResIds.ap_general_error),
                    failEvent.description
                        ?: activity.getString(StringResIds.ap_voip_no_call_mode_error),
                    activity.getString(StringResIds.ap_general_ok)
                )
                dialog.setPositiveAction {
                    activity.finishCallFrom(false)
                }
                dialog.show(activity.supportFragmentManager, "")
            }
        }
    }
}
