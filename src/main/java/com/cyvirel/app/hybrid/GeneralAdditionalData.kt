/*
 * Holds one optional string that Gson reads and writes under the key ad1.
 */
package com.cyvirel.app.hybrid

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class GeneralAdditionalData(
    @SerializedName("ad1") private val additionalData: String?
) : GsonSerialization
