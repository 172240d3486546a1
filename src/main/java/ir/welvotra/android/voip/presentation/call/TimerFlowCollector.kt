package ir.welvotra.android.voip.presentation.call

import kotlinx.coroutines.flow.collectLatest

/**
 * Collector for timer flow updates.
 */
internal object TimerFlowCollector {
    /**
     * Observes timer updates and updates the timer text view.
     */
    suspend fun observe(activity: VoipCallActivity) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        activity.getViewModelFrom().getTimerText().collectLatest { value ->
            activity.getTimerView().text = value
        }
    }
}
