/*
 * Gson-mapped web target pairing an optional nested web-app payload with a URL; either is null
 * when missing from the JSON.
 */
package ir.welvotra.android.core.notification.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class NotificationWebData(
    @SerializedName("webApp")
    val webApp: NotificationWebAppData?,
    @SerializedName("url")
    val url: String?
) : GsonSerialization
