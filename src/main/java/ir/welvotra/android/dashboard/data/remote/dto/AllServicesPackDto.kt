/*
 * Describes a named group of services decoded from JSON, with each nested entry a ServiceDto.
 * Every field is nullable, so an absent key simply stays null.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class AllServicesPackDto(
    @SerializedName("color") val color: String?,
    @SerializedName("lg") val logo: String?,
    @SerializedName("nm") val name: String?,
    @SerializedName("services") val services: List<ServiceDto>?,
    @SerializedName("sync_id") val syncId: String?,
    @SerializedName("ed") val extraData: JsonElement?,
    @SerializedName("hide_link") val hideLink: Boolean?,
) : GsonSerialization
