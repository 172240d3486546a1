/*
 * Holds an optional all-services icon and a list of ServiceDto icons read from JSON, compared by
 * value over both fields.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.dashboard.data.remote.entity.ServiceDto

class IconsPack : GsonSerialization {

    /**
     * Private setters leave Gson reflection as the only writer; a missing all_service_icon key
     * leaves null.
     */
    @SerializedName("all_service_icon")
    var allServiceIcon: AllServicesIcon? = null
        private set

    @SerializedName("icons")
    var icons: List<ServiceDto>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconsPack) return false

        if (allServiceIcon != other.allServiceIcon) return false
        if (icons != other.icons) return false

        return true
    }

    override fun hashCode(): Int {
        // Null parts count as 0; with both null the hash is 0, and with only icons null it is 31
        // times the allServiceIcon hash.
        var result = allServiceIcon?.hashCode() ?: 0
        result = 31 * result + (icons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IconsPack(allServiceIcon=$allServiceIcon, icons=$icons)"
    }


}
