/*
 * Wraps the list of service entries found under the JSON key "icons". Equality and hash come
 * straight from that list, so two packs match only when they hold equal entries in the same order.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class ServicesPackDto(

        @SerializedName("icons")
        val icons: List<ServiceDto>?

) : GsonSerialization {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicesPackDto) return false

        if (icons != other.icons) return false

        return true
    }

    override fun hashCode(): Int {
        return icons?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ServicesPackDto(icons=$icons)"
    }
}
