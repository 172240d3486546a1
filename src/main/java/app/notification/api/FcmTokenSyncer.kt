package app.notification.api

import app.lifecycle.Logger2
import app.notification3.NotificationDao
import app.util2.sha1Hex
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Sends FCM push notification tokens to the server.
 *
 * Ensures the token is only sent when it is new or different
 * by comparing its hash with the last saved token hash.
 * Thread-safe using a Mutex for exclusive access.
 *
 * @property pushNotificationRepository Provides the saved token hash and sends the token.
 */
class FcmTokenSyncer(
    private val pushNotificationRepository: NotificationDao
): PushTokenSender {

    /**
     * Serializes concurrent sendToken calls, so two callers can't both see the old hash and send
     * twice.
     */
    private val mutex = Mutex()

    override suspend fun sendToken(token: String) {
        mutex.withLock {
            // The stored value is compared with the new token's SHA-1 hex digest.
            val oldTokenHash = pushNotificationRepository.getAll()
            val newTokenHash = token.sha1Hex()

            // Only hashes are logged, so the raw token never reaches the log.
            Logger2.info("Push_Notification", "Old fcm token hash: $oldTokenHash")
            Logger2.info("Push_Notification", "Current fcm token hash : $newTokenHash")

            // Returning inside withLock leaves sendToken and still releases the mutex.
            if (oldTokenHash == newTokenHash) return

            Logger2.info("Push_Notification", "Send FCM token to server.")
            pushNotificationRepository.findByKey(token)
        }
    }

}
