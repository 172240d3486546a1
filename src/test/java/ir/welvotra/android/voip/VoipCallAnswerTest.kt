package ir.welvotra.android.voip

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import ir.welvotra.android.voip.domain.model.IncomingVoipCallStatus
import ir.welvotra.android.voip.presentation.call.VoipCallActivity
import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.JitsiMeetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import voiputils.IncomingCallBundler

/**
 * An answered voice call: the call screen in answering mode joins the call's conference; once the
 * conference is joined the call's timer shows and its controls work, and ending the call reports it ACCEPTED to the back end
 * (op 1911) and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class VoipCallAnswerTest {
    @Test
    fun endingAnAnsweredCallReportsItAcceptedAndCloses() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        val app = component.getApplication()
        shadowOf(app).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val call = server.incomingVoipCall("09351112222", "09121234567")
        val incoming = IncomingVoipCall("Sara", "09351112222", null, call.callId, BackendStandIn.VOIP_SERVER_URL,
            call.token, call.room, call.expireAt, IncomingVoipCallStatus.PENDING, false)
        // as the incoming-call page's Answer opens it
        val intent = Intent(app, VoipCallActivity::class.java)
            .putExtra("voip_call_flag_key", "open_answering_mode_flag")
            .putExtra("voip_incoming_call_data", IncomingCallBundler.toBundle(incoming))

        val activity = Robolectric.buildActivity(VoipCallActivity::class.java, intent).setup().get()

        val container = activity.findViewById<android.widget.FrameLayout>(R.id.voip_call_jitsi_container)
        runMainTasksUntil { container.childCount > 0 }
        assertEquals(call.room, (container.getChildAt(0) as JitsiMeetView).options.room)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(BroadcastEvent.Type.CONFERENCE_JOINED.action))
        runMainTasksUntil { activity.findViewById<android.view.View>(R.id.voip_call_timer).visibility == android.view.View.VISIBLE }
        assertTrue(activity.findViewById<android.view.View>(R.id.voip_call_feature_mute).isEnabled)

        activity.findViewById<android.view.View>(R.id.voip_call_end_call).performClick()
        runMainTasksUntil { server.voipReportOf(call.callId) != null && activity.isFinishing }
        assertEquals("ACCEPTED", server.voipReportOf(call.callId))
        assertTrue(activity.isFinishing)
    }
}
