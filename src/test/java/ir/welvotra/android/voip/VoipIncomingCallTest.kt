package ir.welvotra.android.voip

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.voip.device.notification.VoipNotificationService
import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import ir.welvotra.android.voip.domain.model.IncomingVoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipCallHistoryStatus
import ir.welvotra.android.voip.domain.model.VoipCallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import voiputils.IncomingCallBundler

/**
 * An incoming voice call: the ringing service shows the call's notification (caller, decline and
 * answer) and rings; its Decline action goes through the decline receiver to the service, which
 * records a missed call, reports the call REJECTED to the back end (op 1911) and stops ringing.
 */
@RunWith(RobolectricTestRunner::class)
class VoipIncomingCallTest {
    @Test
    fun declineFromTheRingingNotificationReportsTheCallRejected() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val call = server.incomingVoipCall("09351112222", "09121234567")
        val incoming = IncomingVoipCall("Sara", "09351112222", null, call.callId, BackendStandIn.VOIP_SERVER_URL,
            call.token, call.room, call.expireAt, IncomingVoipCallStatus.PENDING, false)
        val app = EasyPaymentApp.getInstance()
        val intent = Intent(app, VoipNotificationService::class.java)
            .putExtra("voip_incoming_call_data", IncomingCallBundler.toBundle(incoming))

        val controller = Robolectric.buildService(VoipNotificationService::class.java, intent).create().startCommand(0, 1)

        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("Incoming call", notification.extras.getCharSequence("android.title").toString())
        assertEquals("Sara", notification.extras.getCharSequence("android.text").toString())
        assertEquals(VoipCallStatus.Ringing(call.callId), component.getVoipRepository().callStatus.value)

        val decline = notification.actions[0]
        assertEquals("Decline", decline.title.toString())
        decline.actionIntent.send()

        runMainTasksUntil { server.voipReportOf(call.callId) != null && shadowOf(controller.get()).isStoppedBySelf }
        assertEquals("REJECTED", server.voipReportOf(call.callId))
        assertEquals(VoipCallHistoryStatus.MISS_CALL, component.getVoipRepository().history().first().status)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNull(shadowOf(manager).getNotification(120))
    }
}
