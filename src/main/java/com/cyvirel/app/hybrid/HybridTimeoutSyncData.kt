package com.cyvirel.app.hybrid

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Both fields may be null, so callers must handle a missing message or timeout.
 */
data class HybridTimeoutSyncData(@SerializedName("message") private var message: String?,
                                 @SerializedName("timeout") private var timeout: Int?
) : GsonSerialization {

    fun getMessage() = message

    fun getTimeout() = timeout
}
