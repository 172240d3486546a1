package app.notification.push

import app.event2.EventSender
import app.lifecycle.Logger2
import app.message4.MessageDispatcher
import app.notification3.NotificationDao
import app.util2.sha1Hex
import cache.CacheConfigFactory
import di.module.SettingsStore
import ir.welvotra.android.core.notification.domain.model.PushNotification
import notification.PushNotificationDao2
import notificationremote.PushNotificationRemoteDataSource
import pushnotification.toEntity
import pushnotification.toPushNotification
import java.util.concurrent.TimeUnit

class PushNotificationRepository(
    private val pushNotificationRemoteDataSource: PushNotificationRemoteDataSource,
    private val pushNotificationLocalDataSource: PushNotificationDao2,
    private val preference: SettingsStore,
    private val messageService: MessageDispatcher,
    private val eventService: EventSender
) : NotificationDao {
    override suspend fun insertForKey(eventId: String, notification: PushNotification) {
        // Events are kept for a week after the notification expires
        val ttl = TimeUnit.DAYS.toMillis(7)
        // For example, an expireAt of 1,000 ms gives an expiration of 604,801,000 ms, which is
        // seven days of 86,400,000 ms each added on.
        eventService.sendEvent(
            eventId,
            CacheConfigFactory.createDefault(0L, 0, notification.expireAt + ttl, notification.reportable, 3, null)
        )
    }

    override suspend fun deleteByKey(id: String): Any? {
        return messageService.sendTemplate(id)
    }


    override suspend fun updateByKey(id: String, triggerAt: Long, retryOnCancel: Boolean) {
        // This is the same one-week margin as for logged events, but counted from triggerAt
        // instead of from expiry.
        val ttl = TimeUnit.DAYS.toMillis(7)
        eventService.send(
            "1-2",
            mapOf("id" to id),
            CacheConfigFactory.createDefault(0L, 0, triggerAt + ttl, retryOnCancel, 3, null),
            null
        )
    }

    override suspend fun clearAll(): List<PushNotification> {
        return pushNotificationLocalDataSource.deleteAll().orEmpty().map { it.toPushNotification() }
    }

    override suspend fun insert(notification: PushNotification): Long? {
        return pushNotificationLocalDataSource.insert(notification.toEntity())
    }

    override suspend fun deleteById(id: Long): PushNotification? {
        // This only reads the row by id and returns null when there is none. No delete call is
        // made.
        return pushNotificationLocalDataSource.findById(id)?.toPushNotification()
    }


    override suspend fun findByKey(token: String): Boolean {
        // Returns true only when remote registration succeeds, hashing succeeds and the stored
        // hash matches.
        val isSucceed = pushNotificationRemoteDataSource.registerToken(token)
        if(isSucceed){
            // Only a hash of the registered token is kept in the preferences
            val encoded = token.sha1Hex() ?: return false
            // A mismatched stored hash gives false even after a successful remote registration.
            if(preference.matchesString("token_hs", encoded)){
                Logger2.debug("Push_Notification", "FCM token registered successfully.")
                return true
            }
        }
        return false
    }

    override suspend fun getAll(): String? {
        // Returns the value kept under token_hs, not a freshly fetched token.
        return preference.getString("token_hs")
    }

    override suspend fun findById(reason: Long) {
        pushNotificationLocalDataSource.deleteById(reason)
    }


    override suspend fun count(): Boolean {
        // Only checks that token_hs is present, and nothing is removed.
        return preference.hasKey("token_hs")
    }

}
