package ir.welvotra.android.core.notification.device.receiver

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dismiss action cancels the notification whose id the intent carries, and only that action does. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationDismissReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun post(id: Int) {
        manager.createNotificationChannel(NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(id, Notification.Builder(context, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build())
    }

    @Test
    fun dismissActionCancelsTheNotification() {
        post(7)
        post(8)
        val intent = Intent("ir.welvotra.android.core.notification.DISMISS").putExtra("notification-object-id", 7)

        PushNotificationDismissReceiver().onReceive(context, intent)

        assertNull(shadowOf(manager).getNotification(7))
        assertNotNull(shadowOf(manager).getNotification(8))
    }

    @Test
    fun otherActionsLeaveNotificationsAlone() {
        post(7)
        PushNotificationDismissReceiver().onReceive(context, Intent("other").putExtra("notification-object-id", 7))

        assertEquals(1, shadowOf(manager).size())
    }
}
