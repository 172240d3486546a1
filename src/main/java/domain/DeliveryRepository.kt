package domain

/**
 * Sends a push notification's delivery report (its delivery link) to the back end, as
 * PushNotificationEventRetryWorker retries it. True when the server took it.
 */
interface DeliveryRepository {
    suspend fun sendDelivery(link: String, profileId: String): Boolean
}
