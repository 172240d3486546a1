/*
 * Collects the view model's refresh-controls events for the activity and asks it to redraw its
 * controls whenever an unconsumed event carries true; false values are ignored.
 */
package ir.welvotra.android.voip.presentation.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.lifecycle3.OneShotEvent as Event

internal class ControlStateCollector(
    private val activity: VoipCallActivity
) : suspend (CoroutineScope) -> Unit {

    private fun onReceive(value: Boolean) {
        if (value) {
            activity.refreshControls()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running handler as soon as a newer event arrives.
        activity.getViewModelFrom().refreshControlsEvent().collectLatest { event: Event<Boolean> ->
            // Only events that have not been consumed yet carry a value
            event.getContentIfNotHandled()?.let { onReceive(it) }
        }
    }

}
