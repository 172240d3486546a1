/*
 * Holds a date in two calendar forms, both private, read only through the method below.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class IDateObject(@field:SerializedName("en")
private val enDate: String?, @field:SerializedName("fa")
private val faDate: String?) : Parcelable, GsonSerialization {

    fun getLocalizedDate(isPersianCal: Boolean): String {
        // A null in the chosen form yields "", never the other form.
        return if (isPersianCal) faDate ?: "" else enDate ?: ""

    }
}
