/*
 * Carries a service's enabled state, type, cause and minimum supported version from JSON. Each
 * field is nullable, so an absent key stays null rather than taking a default.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class PropertyDto : GsonSerialization {

    @SerializedName("is_enabled")
    var isEnabled: Boolean? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("cause")
    var cause: String? = null
        private set

    @SerializedName("min_supported_version")
    var minSupportVersion: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyDto) return false

        if (isEnabled != other.isEnabled) return false
        if (type != other.type) return false
        if (cause != other.cause) return false
        if (minSupportVersion != other.minSupportVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, with nulls counting as 0, so
        // all four null gives 0.
        var result = isEnabled?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (cause?.hashCode() ?: 0)
        result = 31 * result + (minSupportVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PropertyDto(isEnabled=$isEnabled, type=$type, cause=$cause, minSupportVersion=$minSupportVersion)"
    }

}
