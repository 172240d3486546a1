/*
 * Wraps the international sync data under the JSON key "international"; equality, hash and text
 * all defer to that one nullable value, and a null value hashes to 0.
 */
package ir.welvotra.android.interflight.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class InternationalFlightSyncModel(
    @SerializedName("international") var international: InternationalFlightSyncData? = null
) : GsonSerialization {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternationalFlightSyncModel) return false

        if (international != other.international) return false

        return true
    }

    override fun hashCode(): Int {
        return international?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "InternationalFlightSyncModel(international=$international)"
    }


}
