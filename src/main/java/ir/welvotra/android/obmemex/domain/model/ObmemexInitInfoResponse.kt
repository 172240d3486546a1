/*
 * Gson-mapped response holding two nullable string fields, paid and trid, under identically named
 * JSON keys.
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ObmemexInitInfoResponse(
    @SerializedName("paid")
    val paid: String?,

    @SerializedName("trid")
    val trid: String?
) : GsonSerialization
