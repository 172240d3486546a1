package ir.welvotra.android.core.notification.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push service, injected by the service component: a registered user's push from the app's own
 * back end (source "ap") goes through the app's message handlers and is posted as a system notification.
 */
@RunWith(RobolectricTestRunner::class)
class FcmNotificationServiceTest {
    @Test
    fun pushForRegisteredUserIsPosted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        App.getComponent().getPreferences().putLong("ap", 1234L)
        val service = Robolectric.buildService(FcmNotificationService::class.java).create().get()
        val push = RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(
            "id" to "p1", "source" to "ap", "ti" to "Bill due", "ms" to "Your bill is due",
            "ex" to (System.currentTimeMillis() + 3_600_000).toString())).build()

        service.onMessageReceived(push)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val posted = notifications.allNotifications.single()
        assertEquals("Bill due", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
