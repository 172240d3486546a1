/*
 * Holds a balance response parsed by Gson from the keys desc, isAllShaparakBins and hubBinList;
 * every field is nullable and defaults to null.
 */
package com.cyvirel.app.mvp.payment

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BalanceSyncData(@SerializedName("desc") val description: String? = null,
                           @SerializedName("isAllShaparakBins") val isAllShaparakBins:Boolean? = null,
                           @SerializedName("hubBinList") val hubBinList:String? = null) :
    GsonSerialization
