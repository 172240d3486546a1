/*
 * Implements TimerAction's waitFor as a single DAO findById call for pushId, whose result is
 * discarded.
 */
package app.notification.api

import app.notification3.NotificationDao

class NotificationMarkAdapter(
    private val pushNotificationRepository: NotificationDao,
) : TimerAction {
    override suspend fun waitFor(pushId: Long) {
        pushNotificationRepository.findById(pushId)
    }
}
