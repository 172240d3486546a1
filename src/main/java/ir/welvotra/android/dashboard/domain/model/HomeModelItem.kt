/*
 * Pairs a nullable Type with the raw data JsonElement, kept as a JSON tree rather than a typed
 * object; getDataElement returns that same element.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class HomeModelItem(
    @SerializedName("type")
    val type: Type?,
    @SerializedName("data")
    val data: JsonElement,
) : GsonSerialization {
    fun getDataElement(): JsonElement {
        return data
    }
}
