package ir.welvotra.android.voip.presentation.call

import kotlinx.coroutines.flow.collectLatest

/**
 * Collector for outgoing call data flow updates.
 */
internal object OutgoingCallFlowCollector {
    /**
     * Observes outgoing call data updates and passes the call details to the view model.
     */
    suspend fun observe(activity: VoipCallActivity) {
        activity.getViewModelFrom().getOutgoingCall().collectLatest { event ->
            val outgoingCall = event.getContentIfNotHandled()

            // Null content means the event was already handled, so nothing is prepared again.
            if (outgoingCall != null) {
                activity.setOutgoingCall(outgoingCall)

                // The call id is set before the conference is prepared from the call's server URL,
                // token and room.
                activity.getViewModelFrom().setCallId(outgoingCall.callId)
                activity.getViewModelFrom().prepareConference(outgoingCall.serverUrl, outgoingCall.token, outgoingCall.room)
            }
        }
    }
}
