/*
 * Holds one error entry from a response: its code, its param and its description, each left null
 * when the JSON omits it.
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class ObmemexErrorItemResponse(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("param")
    val param: String? = null,
    @SerializedName("description")
    val description: String? = null
) : GsonSerialization
