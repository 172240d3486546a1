package app.notification.api

import app.notification3.NotificationDao

class NotificationCountAdapter(
    private val pushNotificationRepository: NotificationDao,
) : Logout {
    /**
     * Returns every stored notification that has not expired, through clearAll.
     */
    override suspend fun logout(): Any? {
        return pushNotificationRepository.clearAll()
    }
}
