/*
 * Works like the not-answered listener but for rejection: an unconsumed true from the view model's
 * rejected events ends the call with status REJECTED.
 */
package ir.welvotra.android.voip.presentation.call

import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.lifecycle3.OneShotEvent as Event

internal class RejectedCallCollector(
    private val activity: VoipCallActivity
) : suspend (CoroutineScope) -> Unit {

    private fun onReceive(value: Boolean) {
        if (value) {
            activity.endCallWithStatus(ReportVoipCallStatus.REJECTED)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection suspends the calling coroutine until the flow completes or is cancelled, and
        // a false payload is ignored.
        activity.getViewModelFrom().rejectedEvent().collectLatest { event: Event<Boolean> ->
            // Only events that have not been consumed yet carry a value
            event.getContentIfNotHandled()?.let { onReceive(it) }
        }
    }

}
