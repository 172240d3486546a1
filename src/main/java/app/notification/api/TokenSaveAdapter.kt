package app.notification.api

import app.notification3.NotificationDao

class TokenSaveAdapter(
    private val pushNotificationRepository: NotificationDao,
) : TokenRemover {
    /**
     * Deletes the stored entry whose key is the given token.
     */
    override suspend fun removeToken(token: String): Any? {
        return pushNotificationRepository.deleteByKey(token)
    }
}
