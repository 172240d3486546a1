package app.notification.api

import app.notification3.NotificationDao

class TokenSaveAdapter(
    private val pushNotificationRepository: NotificationDao,
) : TokenRemover {
    /**
     * Answers the store's result for the message key (whether the message is one the app takes).
     */
    override suspend fun removeToken(token: String): Any? {
        return pushNotificationRepository.deleteByKey(token)
    }
}
