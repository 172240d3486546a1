/*
 * Gson model with one optional string, read from the JSON key "ad1".
 */
package ir.welvotra.android.common.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class GeneralAdditionalData(
        @SerializedName("ad1")
        val additionalData: String?

) : GsonSerialization
