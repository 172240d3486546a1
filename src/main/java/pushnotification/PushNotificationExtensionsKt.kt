/*
 * Converts between Firebase push payloads, the PushNotification domain model and its stored
 * entity, and sets up the Android notification channel. A RemoteMessage's data map is parsed into
 * a PushNotification. That notification can be checked for expiry and turned into an entity.
 * Entities read back become PushNotification again, without the fields the entity does not carry.
 */
package pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager

import com.google.firebase.messaging.RemoteMessage

import ir.welvotra.android.core.notification.data.local.entity.PushNotificationEntity
import ir.welvotra.android.core.notification.domain.model.PushNotification

fun RemoteMessage.parsePushNotification(): PushNotification? {
    // If id, source, ti or ex is missing, the message cannot be parsed and the function returns
    // null. A non-numeric ex throws NumberFormatException instead.
    val id = data["id"] ?: return null
    val source = data["source"] ?: return null
    val title = data["ti"] ?: return null
    val body = data["ms"]
    val expireAt = data["ex"]?.toLong() ?: return null
    val message = data["mc"]
    val locale = data["li"]
    val page = data["bt"]
    // Only the text "true", in any case, gives true; a missing or any other value gives false.
    val isReportable = data["er"]?.toBoolean() ?: false

    // The payload id goes to profileId, while id is fixed at 0. The li value fills largeImage and
    // bt fills actionButtonTitle.
    return PushNotification(
        id = 0,
        profileId = id,
        source = source,
        title = title,
        body = body,
        expireAt = expireAt,
        message = message,
        largeImage = locale,
        actionButtonTitle = page,
        reportable = isReportable
    )
}

fun RemoteMessage.getMessageSource() = data["source"]

fun RemoteMessage.getMessageMc() = data["mc"]

fun RemoteMessage.getMessageDe() = data["de"]

/**
 * Treats expireAt as epoch milliseconds, since it is compared with currentTimeMillis.
 */
fun PushNotification.isExpired() = expireAt < System.currentTimeMillis()

fun NotificationManager.createAndroidChannel() {
    val channel = NotificationChannel(
        "com.cyvirel",
        "Android Channel",
        NotificationManager.IMPORTANCE_DEFAULT
    )
    createNotificationChannel(channel)
}

fun PushNotificationEntity.toPushNotification(): PushNotification {
    return PushNotification(
        id = this.id,
        profileId = this.pushId,
        source = this.source,
        title = this.title,
        body = this.body,
        expireAt = this.expireAt,
        message = this.message,
        largeImage = null,
        actionButtonTitle = null,
        reportable = this.reportable
    )
}

/**
 * id keeps the entity's default value. largeImage and actionButtonTitle are not stored, so
 * toPushNotification gives them back as null.
 */
fun PushNotification.toEntity(): PushNotificationEntity {
    val entity = PushNotificationEntity()
    entity.pushId = this.profileId
    entity.source = this.source
    entity.title = this.title
    entity.body = this.body
    entity.expireAt = this.expireAt
    entity.message = this.message
    entity.reportable = this.reportable
    return entity
}
