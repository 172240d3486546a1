/*
 * Extra JSON from a dynamic PIN reply, carrying only the hsd string as harimServerData.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class DynamicPinResponseExtraJsonData(
    @SerializedName("hsd") val harimServerData: String? = null
) : GsonSerialization
