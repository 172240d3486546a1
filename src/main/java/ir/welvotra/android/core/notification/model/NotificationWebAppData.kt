/*
 * Gson-mapped web-app target for a notification, read from short JSON keys; an absent key leaves
 * its field null.
 */
package ir.welvotra.android.core.notification.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class NotificationWebAppData(
    @SerializedName("actn")
    val activityName: String?,
    @SerializedName("adt")
    val additionalData: String?
) : GsonSerialization
