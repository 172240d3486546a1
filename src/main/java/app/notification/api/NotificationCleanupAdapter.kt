package app.notification.api

import app.notification3.NotificationDao

class NotificationCleanupAdapter(
    private val pushNotificationRepository: NotificationDao,
) : DelayedAction {
    /**
     * No delay happens here; the notification with pushId is deleted immediately.
     */
    override suspend fun runAfterDelay(pushId: Long) {
        pushNotificationRepository.deleteById(pushId)
    }
}
