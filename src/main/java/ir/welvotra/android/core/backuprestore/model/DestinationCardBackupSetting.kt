/*
 * Holds the destination-card backup settings read from JSON: a request gap count, a gap in
 * seconds, and an enabled flag.
 */
package ir.welvotra.android.core.backuprestore.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class DestinationCardBackupSetting : GsonSerialization {
    @SerializedName("reqGapCount")
    var reqGapCount: Int = 0
        private set

    @SerializedName("reqGapSeconds")
    var reqGapSeconds: Long = 0
        private set

    /**
     * The JSON key is "isEnabled", but the Kotlin property is named enabled.
     */
    @SerializedName("isEnabled")
    var enabled: Boolean = false
        private set
}
