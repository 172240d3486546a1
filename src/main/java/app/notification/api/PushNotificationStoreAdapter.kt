package app.notification.api

import app.notification3.NotificationDao
import ir.welvotra.android.core.notification.domain.model.PushNotification

class PushNotificationStoreAdapter(
    private val pushNotificationRepository: NotificationDao
) : NotificationDispatcher {
    /**
     * Dispatching here means persisting: the notification is inserted through the DAO.
     */
    override suspend fun dispatchNotification(pushNotification: PushNotification): Any? {
        return pushNotificationRepository.insert(pushNotification)
    }
}
