/*
 * Parcelable count of adults, children and infants for a flight search, compared by value.
 */
package ir.welvotra.android.interflight.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PassengerPack(var adultCount: Int, var childCount: Int, var infantCount: Int) : Parcelable {

    /**
     * Two packs are equal when all three counts match, and hashCode mixes the same three counts
     * with the 31 multiplier, so equal packs hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerPack) return false

        if (adultCount != other.adultCount) return false
        if (childCount != other.childCount) return false
        if (infantCount != other.infantCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adultCount
        result = 31 * result + childCount
        result = 31 * result + infantCount
        return result
    }

    override fun toString(): String {
        return "PassengerPack(adultCount=$adultCount, childCount=$childCount, infantCount=$infantCount)"
    }
}
