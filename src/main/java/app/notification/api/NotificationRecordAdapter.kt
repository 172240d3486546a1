/*
 * Implements ScheduledTaskSender by passing user, pushId and autoMark straight to the DAO's
 * updateByKey; no scheduling happens in this class.
 */
package app.notification.api

import app.notification3.NotificationDao

class NotificationRecordAdapter(
    private val pushNotificationRepository: NotificationDao,
) : ScheduledTaskSender {
    override suspend fun scheduleTask(user: String, pushId: Long, autoMark: Boolean) {
        pushNotificationRepository.updateByKey(user, pushId, autoMark)
    }
}
