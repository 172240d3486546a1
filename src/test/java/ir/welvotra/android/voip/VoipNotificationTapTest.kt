package ir.welvotra.android.voip

import android.content.Intent
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.voip.device.notification.VoipNotificationActionRouter
import ir.welvotra.android.voip.device.notification.VoipNotificationService
import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import ir.welvotra.android.voip.domain.model.IncomingVoipCallStatus
import ir.welvotra.android.voip.presentation.VoipActivity
import ir.welvotra.android.voip.presentation.incoming.VoipIncomingCallFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import ux.FeaturesFlagRequest
import voiputils.IncomingCallBundler
import xx.FeaturesFlagService

/**
 * A tap on the ringing notification of an activated user: the tap trampoline hands the call to the
 * voice calls' host, which opens the incoming-call page with the caller.
 */
@RunWith(RobolectricTestRunner::class)
class VoipNotificationTapTest {
    @Test
    fun tapOnTheRingingNotificationOpensTheIncomingCallPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        val app = component.getApplication()
        shadowOf(app).clearNextStartedActivities()
        FeaturesFlagService(component.getSettingsStore()).updateFlag(FeaturesFlagRequest(FeaturesName.VOICE_CALL, true, true))
        val call = server.incomingVoipCall("09351112222", "09121234567")
        val incoming = IncomingVoipCall("Sara", "09351112222", null, call.callId, BackendStandIn.VOIP_SERVER_URL,
            call.token, call.room, call.expireAt, IncomingVoipCallStatus.PENDING, false)
        val ringing = Robolectric.buildService(VoipNotificationService::class.java,
            Intent(app, VoipNotificationService::class.java)
                .putExtra("voip_incoming_call_data", IncomingCallBundler.toBundle(incoming))).create().startCommand(0, 1)

        shadowOf(ringing.get()).lastForegroundNotification.fullScreenIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(VoipNotificationActionRouter::class.java.name, tap.component?.className)
        val router = Robolectric.buildActivity(VoipNotificationActionRouter::class.java, tap).setup().get()
        val host = shadowOf(router).nextStartedActivity
        val activity = Robolectric.buildActivity(VoipActivity::class.java, host).setup().get()

        runMainTasksUntil { pages(activity).any { it is VoipIncomingCallFragment && it.view != null } }
        val page = pages(activity).first { it is VoipIncomingCallFragment }
        assertEquals("Sara", page.requireView().findViewById<android.widget.TextView>(R.id.voip_incoming_call_caller_name).text.toString())
    }
}
