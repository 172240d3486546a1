/*
 * Gson-mapped holder for the list under JSON key "dslist"; a missing key leaves it null.
 */
package com.cyvirel.app.models.adsl

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class AdslSyncData(
    @SerializedName(value = "dslist")
    private val adslProviders: List<AdslProvider>? = null
) : GsonSerialization
