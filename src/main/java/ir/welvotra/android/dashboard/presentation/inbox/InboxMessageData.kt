/*
 * Holds one inbox message read by Gson from short JSON keys. Every field is nullable because any
 * key may be absent.
 */
package ir.welvotra.android.dashboard.presentation.inbox

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * action stays a raw JsonElement, so this type does not fix the structure of the call-to-action.
 */
data class InboxMessageData(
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
    val action: JsonElement?,
) : GsonSerialization
