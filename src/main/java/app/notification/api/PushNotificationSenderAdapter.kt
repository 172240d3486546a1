/*
 * Implements NotificationHandler by forwarding each incoming notification to the push handler's
 * onReceived, suspending until that call returns.
 */
package app.notification.api

import app.notification2.PushHandler
import ir.welvotra.android.core.notification.domain.model.PushNotification

class PushNotificationSenderAdapter(
    private val pushNotificationManager: PushHandler
) : NotificationHandler {
    override suspend fun handleNotification(pushNotification: PushNotification) {
        pushNotificationManager.onReceived(pushNotification)
    }
}
