/*
 * Wraps the single "border" object of a service's look and feel, and equality, hash and text form
 * all reduce to that one value. A missing key leaves it null.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class LookAndFeelDto : GsonSerialization {

    @SerializedName("border")
    var border: BorderDto? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookAndFeelDto) return false

        if (border != other.border) return false

        return true
    }

    override fun hashCode(): Int {
        return border?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LookAndFeelDto(border=$border)"
    }


}
