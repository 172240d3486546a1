/*
 * An inbox message: title, body, image URL, discount code, button text and an action.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InboxMessageDto(
    @SerializedName("ti")
    val title: String?,
    @SerializedName("bd")
    val body: String?,
    @SerializedName("img")
    val imageUrl: String?,
    @SerializedName("code")
    val discount: String?,
    @SerializedName("bt")
    val button: String?,
    @SerializedName("cta")
    val action: JsonElement?
) : GsonSerialization
