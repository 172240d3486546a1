package ir.welvotra.android.core.notification.data.remote

import domain.DeliveryRepository
import domain.ProfileRepository
import ir.welvotra.android.core.event.data.remote.RemoteEventSource

/**
 * A push notification's delivery and click reports, sent as the app sends them
 * (app.notification.push.PushNotificationRepository): the delivery as a raw event to its delivery
 * link, the click as event 1-2 with the notification's id.
 */
class DefaultPushEventRemoteDataSource(
    private val eventSource: RemoteEventSource,
) : DeliveryRepository, ProfileRepository {

    override suspend fun sendDelivery(link: String, profileId: String): Boolean = eventSource.loadEvent(link)

    override suspend fun check(profileId: String): Boolean = eventSource.submitEvent("1-2", mapOf("id" to profileId))
}
