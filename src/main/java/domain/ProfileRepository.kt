package domain

/**
 * Sends a push notification's click report (event 1-2 with its id) to the back end, as
 * PushNotificationEventRetryWorker retries it. True when the server took it.
 */
interface ProfileRepository {
    suspend fun check(profileId: String): Boolean
}
