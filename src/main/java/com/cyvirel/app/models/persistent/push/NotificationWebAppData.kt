/*
 * Holds two nullable strings that Gson reads from the short keys "actn" and "adt".
 */
package com.cyvirel.app.models.persistent.push

import com.google.gson.annotations.SerializedName

data class NotificationWebAppData(
        @SerializedName("actn") val activityName: String?,
        @SerializedName("adt") val additionalData: String?
)
