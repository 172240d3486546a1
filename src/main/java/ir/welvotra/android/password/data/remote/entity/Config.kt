/*
 * One authentication factor the server asks for: its kind, a description, a length and a force
 * flag.
 */
package ir.welvotra.android.password.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Gson reads type by matching the JSON string to a FactorType constant name.
 */
data class Config(
    @SerializedName("type")
    val type: FactorType?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("length")
    val length: Int?,
    @SerializedName("force_config")
    val forceConfig: Boolean?
) : GsonSerialization
