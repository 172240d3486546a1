/*
 * Gson model for a response carrying one nullable string under the JSON key "data".
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class InquiryScanIdResponse(
    @SerializedName("data")
    val data: String? = null
) : GsonSerialization
