/*
 * Holds three mutable Long values, all zero by default, which Gson reads and writes under keys
 * matching the property names.
 */
package com.cyvirel.app.managers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class AutoDownloadInfo(

    @SerializedName("lastTryTime")
    var lastTryTime: Long = 0,
    @SerializedName("downloadedFileLength")
    var downloadedFileLength: Long = 0,
    @SerializedName("retryCount")
    var retryCount: Long = 0
) : GsonSerialization
