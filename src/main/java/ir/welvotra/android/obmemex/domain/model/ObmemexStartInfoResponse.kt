/*
 * Gson-mapped response carrying one nullable apCardNumber string under the same JSON key.
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ObmemexStartInfoResponse(
    @SerializedName("apCardNumber")
    val apCardNumber: String?
) : GsonSerialization
