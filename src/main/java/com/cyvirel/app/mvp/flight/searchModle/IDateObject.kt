/*
 * Holds one day as two optional texts, read by Gson from the keys "en" and "fa", and parcelable so
 * it can travel between Android screens. equals and hashCode both use the two texts, so two
 * objects match only when both texts agree, with null equal only to null.
 */
package com.cyvirel.app.mvp.flight.searchModle

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 1)
@Parcelize
class IDateObject(
    @SerializedName("en")
    private val enDate: String?,
    @SerializedName("fa")
    private val faDate: String?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IDateObject) return false
        if (enDate != other.enDate) return false
        if (faDate != other.faDate) return false

        return true
    }

    /**
     * Combines the texts as 31 * hash(enDate) + hash(faDate), using 0 for a null text; when both
     * are null the result is 0.
     */
    override fun hashCode(): Int {
        var result = enDate?.hashCode() ?: 0
        result = 31 * result + (faDate?.hashCode() ?: 0)
        return result
    }

    /** The day as shown: the Persian text on the Persian calendar, else the Gregorian (each falls back to the other). */
    fun getDisplayDate(isPersianCal: Boolean): String? =
        if (isPersianCal) faDate ?: enDate else enDate ?: faDate

    override fun toString(): String {
        return "IDateObject(enDate=$enDate, faDate=$faDate)"
    }
}
