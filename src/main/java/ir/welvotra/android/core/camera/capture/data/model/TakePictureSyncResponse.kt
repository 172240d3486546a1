/*
 * Holds the upload guideline text returned by the take-picture sync call, deserialized by Gson.
 */
package ir.welvotra.android.core.camera.capture.data.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class TakePictureSyncResponse : GsonSerialization {
    /**
     * The key string is matched exactly as spelled, so the JSON must use "upload_guidline".
     */
    @SerializedName("upload_guidline")
    var guideline: String? = null
        private set

    /**
     * Two responses are equal only when their guideline strings are equal, and two null guidelines
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TakePictureSyncResponse) return false

        if (guideline != other.guideline) return false

        return true
    }

    /**
     * A null guideline hashes to 0, which is consistent with equals.
     */
    override fun hashCode(): Int = guideline?.hashCode() ?: 0

    override fun toString(): String {
        return "TakePictureSyncResponse(guide=$guideline)"
    }
}
