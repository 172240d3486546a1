/*
 * The Keep annotation holds this push delivery record's class and fields through code shrinking
 * and renaming.
 */
package ir.welvotra.android.core.notification.domain.model

import androidx.annotation.Keep

@Keep
data class PushNotificationDelivery (
    val id: Long,
    val profileId: String,
    val link: String,
    val schedule: Boolean,
    val expireAt: Long
)
