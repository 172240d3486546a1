/*
 * Error extra JSON from a dynamic PIN reply. The key continue fills mustContinue, and hsd fills
 * harimServerData.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class DynamicPinResponseErrorExtraJsonData(
    @SerializedName("continue") val mustContinue: Boolean? = null,
    @SerializedName("hsd") val harimServerData: String? = null
) : GsonSerialization
