/*
 * Implements clearNotifications as one call to the DAO's count, whose result is dropped.
 */
package app.notification.api

import app.notification3.NotificationDao

class TokenClearAdapter(
    private val pushNotificationRepository: NotificationDao,
) : NotificationCleaner {
    override suspend fun clearNotifications() {
        pushNotificationRepository.count()
    }
}
