/*
 * Holds departure and return date objects and exposes each as a localized string.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DomesticDate(
    @SerializedName("dep") val departureDateObject: IDateObject?,
    @SerializedName("ret") val returnDateObject: IDateObject?
) : Parcelable, GsonSerialization {

    /**
     * A null flag is passed on as true, and a missing date object yields an empty string.
     */
    fun getDepartureDate(isPersianCal: Boolean?) =
        departureDateObject?.getLocalizedDate(isPersianCal ?: true) ?: ""

    fun getReturnDate(isPersianCal: Boolean?) =
        returnDateObject?.getLocalizedDate(isPersianCal ?: true) ?: ""
}
