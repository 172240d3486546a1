/*
 * Pairs an optional nested web-app object with an optional url, read by Gson from the keys
 * "webApp" and "url".
 */
package com.cyvirel.app.models.persistent.push

import com.google.gson.annotations.SerializedName

data class NotificationWebData(@SerializedName("webApp") var webApp: NotificationWebAppData?,
                               @SerializedName("url") var url: String?
)
