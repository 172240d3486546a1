/*
 * Parses this JSON string into a TakePictureSyncResponse. Any exception during parsing is logged
 * and turned into null, and a null parse result also passes through as null.
 */
package app.response

import app.lifecycle.logException
import ir.welvotra.android.core.camera.capture.data.model.TakePictureSyncResponse
import ir.welvotra.android.core.json.Json

internal fun String.toTakePictureSyncResponse(): TakePictureSyncResponse? {
    return try {
        Json.fromJsonString(this, TakePictureSyncResponse::class.java) as TakePictureSyncResponse?
    } catch (e: Exception) {
        e.logException()
        return null
    }
}
