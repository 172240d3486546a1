/*
 * Gson maps short JSON keys such as nm and lg onto readable nullable properties, including a
 * nested list of ServiceDto entries.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class AllServicesDtoItem(
    @SerializedName("color")
    val color: String?,
    @SerializedName("lg")
    val logo: String?,
    @SerializedName("nm")
    val name: String?,
    @SerializedName("services")
    val services: List<ServiceDto>?,
    @SerializedName("sync_id")
    val syncId: String?,
    @SerializedName("ed")
    val extraData: JsonElement?,
    @SerializedName("hide_link")
    val hideLink: Boolean?
) : GsonSerialization
