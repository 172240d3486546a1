/*
 * Holds a deeplink action read by Gson, with each field nullable and mapped to the JSON key named
 * in its annotation.
 */
package velvatro

import com.google.gson.annotations.SerializedName

data class VelvaTroDeeplinkActionDto(
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("label")
    var label: String?,
    @SerializedName("deeplink")
    var deeplink: String?
)
