/*
 * Holds two optional ServiceDto entries read from the service_first and service_second JSON keys,
 * compared by value over both.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.dashboard.data.remote.entity.ServiceDto

class CreditData : GsonSerialization {


    /**
     * Setters are private, so outside code only reads these; Gson writes them by reflection, and a
     * missing key leaves null.
     */
    @SerializedName("service_first")
    var firstService: ServiceDto? = null
        private set

    @SerializedName("service_second")
    var secondService: ServiceDto? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditData) return false

        if (firstService != other.firstService) return false
        if (secondService != other.secondService) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds with multiplier 31, with null counted as 0; with both services null the hash is 0,
        // and with only the second null it is 31 times the first's hash.
        var result = firstService?.hashCode() ?: 0
        result = 31 * result + (secondService?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreditData(first=$firstService, second=$secondService)"
    }
}
