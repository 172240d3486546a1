/*
 * Implements NotificationSaver by handing the user string and notification, unchanged, to the
 * DAO's insertForKey and returning nothing to the caller.
 */
package app.notification.api

import app.notification3.NotificationDao
import ir.welvotra.android.core.notification.domain.model.PushNotification

class NotificationPersistAdapter(
    private val pushNotificationRepository: NotificationDao,
) : NotificationSaver {
    override suspend fun saveNotification(user: String, notification: PushNotification) {
        pushNotificationRepository.insertForKey(user, notification)
    }
}
