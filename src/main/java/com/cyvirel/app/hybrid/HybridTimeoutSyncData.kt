/*
 * Holds a message and a timeout read from JSON under the keys message and timeout, exposed through
 * getters because the fields are private. The String extension below turns raw JSON into this
 * type, sending any parse exception to both AppLogger and Logger2 before giving null.
 */
package com.cyvirel.app.hybrid

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import app.lifecycle.Logger2
import app.logging.AppLogger

data class HybridTimeoutSyncData(@SerializedName("message") private var message: String?,
                                 @SerializedName("timeout") private var timeout: Int?
) : GsonSerialization {

    fun getMessage() = message

    fun getTimeout() = timeout
}

// Parses the JSON text, or logs the failure and returns null
fun String.toTimeoutSyncData(): HybridTimeoutSyncData? {
    return try {
        Json.fromJsonString(this, HybridTimeoutSyncData::class.java) as HybridTimeoutSyncData?
    } catch (e: Exception) {
        AppLogger.logException(e)
        Logger2.logException(e)
        null
    }
}
