/*
 * Holds one push notification as an immutable value with structural equality. Body, message, large
 * image and button title may be absent.
 */
package ir.welvotra.android.core.notification.domain.model

import androidx.annotation.Keep

@Keep
public data class PushNotification(
    val id: Long,
    val profileId: String,
    val source: String,
    val title: String,
    val body: String?,
    val expireAt: Long,
    val message: String?,
    val largeImage: String?,
    val actionButtonTitle: String?,
    val reportable: Boolean,
)
