package app.message4

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory.Companion.provided
import app.di.AppComponent
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.google.firebase.messaging.RemoteMessage
import ir.welvotra.android.core.message.domain.model.MessageBox
import ir.welvotra.android.core.notification.push.FcmNotificationService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The message inbox: a registered user's push from the app's back end whose message ("mc", a JSON
 * message) carries a message box goes through the push handlers and the message parsers into the
 * inbox store, which the inbox page lists; a box already expired is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class PushedMessageInboxTest {
    @Test
    fun pushedMessageBoxLandsInTheInbox() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        App.getComponent().getPreferences().putLong("ap", 1234L)
        val inbox = (EasyPaymentApp.getInstance().generatedComponent() as AppComponent).provided<MessageBoxRepository>("messageStore")
        val service = Robolectric.buildService(FcmNotificationService::class.java).create().get()
        val hour = 3_600_000L

        service.onMessageReceived(push("p1", box("box-1", System.currentTimeMillis() + hour)))
        service.onMessageReceived(push("p2", box("box-2", System.currentTimeMillis() - hour)))

        val deadline = System.currentTimeMillis() + 10_000
        while (boxes(inbox).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(500)
        assertEquals(listOf("box-1"), boxes(inbox).map { it.messageId })
    }

    /** The boxes the inbox lists (the store's boxes not removed). */
    @Suppress("UNCHECKED_CAST")
    private fun boxes(inbox: MessageBoxRepository) = runBlocking { inbox.countUnread() } as List<MessageBox>

    private fun box(id: String, expireAt: Long) = JSONObject().put("typ", "1").put("mb", JSONObject()
        .put("id", id).put("ex", expireAt).put("tag_en", "Bills")
        .put("data", JSONObject().put("ti", "Bill due").toString())).toString()

    private fun push(id: String, message: String) = RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(
        "id" to id, "source" to "ap", "ti" to "Bill due", "ms" to "Your bill is due",
        "ex" to (System.currentTimeMillis() + 3_600_000).toString(), "mc" to message)).build()
}
