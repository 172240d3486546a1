package app.notification.api

import app.notification3.NotificationDao

class NotificationCountAdapter(
    private val pushNotificationRepository: NotificationDao,
) : Logout {
    /**
     * Logging out removes every stored notification through clearAll.
     */
    override suspend fun logout() {
        pushNotificationRepository.clearAll()
    }
}
