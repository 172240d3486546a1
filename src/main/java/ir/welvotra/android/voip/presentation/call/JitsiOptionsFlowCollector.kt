package ir.welvotra.android.voip.presentation.call

import kotlinx.coroutines.flow.collectLatest
import org.jitsi.meet.sdk.JitsiMeetView

/**
 * Collector for Jitsi options flow.
 */
internal object JitsiOptionsFlowCollector {
    /**
     * Observes Jitsi options and joins the conference with the provided options.
     */
    suspend fun observe(activity: VoipCallActivity) {
        activity.getViewModelFrom().getJitsiOptions().collectLatest { event ->
            event.getContentIfNotHandled()?.let {
                // A new view is built for each unhandled event, and the container is emptied
                // first, so it holds only that view.
                activity.setJitsiView(JitsiMeetView(activity))

                activity.getJitsiContainer().removeAllViews()
                activity.getJitsiContainer().addView(activity.getJitsiView())
                activity.getJitsiView()?.join(it)

                // Called right after join is requested, not on a callback from the view.
                activity.getViewModelFrom().onConferenceJoined()
            }
        }
    }
}
