/*
 * Holds one date in English and Persian forms, with and without hour, and returns the form chosen
 * by the calendar flag.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateObject(
    @SerializedName("en") val enDateWithHour: String?,
    @SerializedName("fa") val faDateWithHour: String?,
    @SerializedName("ent1") val enDate: String?,
    @SerializedName("fat1") val faDate: String?
) : Parcelable, GsonSerialization {

    /**
     * A null chosen field yields an empty string, so callers never get null.
     */
    fun getDate(isPersianCal: Boolean) =
        (if (isPersianCal) faDate else enDate) ?: ""

    fun getDateWithHour(isPersianCal: Boolean) =
        (if (isPersianCal) faDateWithHour else enDateWithHour) ?: ""
}
