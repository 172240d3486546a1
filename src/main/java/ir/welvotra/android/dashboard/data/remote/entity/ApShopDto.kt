/*
 * Gson fills this shop entry from JSON, with a Logo holding dark and light variants and an
 * optional BadgeDto.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ApShopDto(
    @SerializedName("ed")
    val extraData: JsonElement?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("logos")
    val logos: Logo?,
    @SerializedName("nm")
    val name: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("badge")
    val badge: BadgeDto?
) : GsonSerialization
