package uimodel

import com.google.gson.annotations.SerializedName

/**
 * The images of a push notification, read by Gson from the notification's "ui" JSON column: the
 * big picture shown when expanded and the icon shown as its large icon. Either may be absent.
 */
data class NotificationUi(
    @SerializedName("pictureUrl")
    val pictureUrl: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null
)
