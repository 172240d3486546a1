/*
 * Cancels a shown notification when a broadcast arrives with the DISMISS action, using the id in
 * the notification-object-id extra. A null context or any other action does nothing.
 */
package ir.welvotra.android.core.notification.device.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.cancelNotification

public class PushNotificationDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            if (intent?.action == "ir.welvotra.android.core.notification.DISMISS") {
                // getInt gives 0 when the key is absent, so only missing extras yield null here.
                val notificationId = intent.extras?.getInt("notification-object-id")
                if (notificationId != null) {
                    context.cancelNotification(notificationId)
                }
            }
        }
    }
}
