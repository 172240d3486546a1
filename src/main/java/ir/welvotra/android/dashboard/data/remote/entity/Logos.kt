/*
 * Holds the right-to-left and left-to-right variants of a category logo, read from the JSON keys
 * "rtl" and "ltr". Two instances are equal when both variants are equal.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.dashboard.domain.model.CategoryLogo

class Logos : GsonSerialization {

    @SerializedName("rtl")
    var rtlLogo: CategoryLogo? = null
        private set

    @SerializedName("ltr")
    var ltrLogo: CategoryLogo? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Logos) return false

        if (rtlLogo != other.rtlLogo) return false
        if (ltrLogo != other.ltrLogo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null variant hashes as 0, so with rtl null the result is just the hash of ltr.
        var result = rtlLogo?.hashCode() ?: 0
        result = 31 * result + (ltrLogo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Logos(rtl=$rtlLogo, ltr=$ltrLogo)"
    }


}
