package com.cyvirel.app.hybrid

import ir.welvotra.android.core.json.Json
import app.lifecycle.Logger2
import app.logging.AppLogger

// Parses the JSON text, or logs the failure and returns null
fun String.toTimeoutSyncData(): HybridTimeoutSyncData? {
    return try {
        // Any exception, not only malformed JSON, turns into null, so callers must check the
        // result.
        Json.fromJsonString(this, HybridTimeoutSyncData::class.java) as HybridTimeoutSyncData?
    } catch (e: Exception) {
        AppLogger.logException(e)
        Logger2.logException(e)
        null
    }
}
