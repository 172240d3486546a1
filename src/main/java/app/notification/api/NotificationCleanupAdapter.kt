package app.notification.api

import app.notification3.NotificationDao

class NotificationCleanupAdapter(
    private val pushNotificationRepository: NotificationDao,
) : DelayedAction {
    /**
     * No delay happens here; the stored notification with pushId is returned at once, null when
     * there is none.
     */
    override suspend fun runAfterDelay(pushId: Long): Any? {
        return pushNotificationRepository.deleteById(pushId)
    }
}
