package app.push2

import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.util2.sha1Hex
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.notification.push.FcmNotificationService
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The FCM token upload: a registered user's new token, handed to the running push service, goes
 * through the app's push handlers to the back end (op 105, SendFcmPushToken), and once the back end
 * takes it the token's hash is kept, so the same token is not sent again.
 */
@RunWith(RobolectricTestRunner::class)
class FcmTokenUploadTest {
    @Test
    fun newTokenIsUploadedToTheBackEnd() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap", 0L)

        val service = Robolectric.buildService(FcmNotificationService::class.java).create().get()
        service.onNewToken("fcm-token-1")

        runMainTasksUntil { component.getPreferences().getString("token_hs") != null }
        assertEquals("fcm-token-1", server.pushTokenOf(appId))
        assertEquals("fcm-token-1".sha1Hex(), component.getPreferences().getString("token_hs"))
    }
}
