/*
 * Stores a recent international flight search so it can be shown again and repeated: its legs,
 * trip type, passenger counts and cabin class. It is Parcelable and Gson-serializable, and toJson
 * turns it into a string. Display helpers read mostly the first leg, so most of them need at least
 * one DataPack. clearExpiredDates changes the packs in place, and after it runs formatDateRange
 * only sees future or same-day dates.
 */
package ir.welvotra.android.interflight.data.remote.entity

import com.dorlerio.aspardproject.app.R.string as StringRes

import datetime.DateFormatHolder

import android.content.Context
import android.os.Parcelable
import android.text.format.DateUtils

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.interflight.domain.model.DataPack
import ir.welvotra.android.interflight.domain.model.InterFlightClass
import ir.welvotra.android.interflight.domain.model.TicketType

import java.util.ArrayList
import java.util.Date

import kotlinx.parcelize.Parcelize

/**
 * Model for recent international flight orders
 */
@Parcelize
class InternationalRecentOrder(
    @SerializedName("dataPacks")
    val dataPacks: ArrayList<DataPack> = arrayListOf(),
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("tripType")
    val tripType: TicketType = TicketType.OneWay,
    @SerializedName("adt")
    val adt: Int = 1,
    @SerializedName("chd")
    val chd: Int = 0,
    @SerializedName("inf")
    val inf: Int = 0,
    @SerializedName("flightClass")
    val flightClass: InterFlightClass? = null
) : Parcelable, GsonSerialization {

    /**
     * Clear expired dates from data packs
     */
    fun clearExpiredDates() {
        // A departure is expired when it is neither after now nor on today's date. For example, a
        // departure yesterday clears both dates, while one earlier today is kept. Expired
        // departure and arrival dates are set to null on the shared DataPack objects themselves.
        dataPacks.forEach { dataPack ->
            val departureDate = dataPack.departureDate
            if (departureDate != null && !departureDate.after(Date()) && !DateUtils.isToday(departureDate.time)) {
                dataPack.departureDate = null
                dataPack.arrivalDate = null
            }
        }
    }

    /**
     * Get route code for display
     * Format: "Origin-Destination" names of the first leg
     */
    fun getRouteCode(): String {
        // Only the first leg is used. With an empty list the method returns an empty string
        // instead of throwing.
        return if (dataPacks.size > 0) {
            "${dataPacks[0].origin?.name}-${dataPacks[0].destination?.name}"
        } else {
            ""
        }
    }

    /**
     * Get formatted date range string
     */
    fun formatDateRange(isRtl: Boolean): String {
        // Reads dataPacks[0] without a size check, so an empty list throws
        // IndexOutOfBoundsException.
        var result = ""

        val departureDate = dataPacks[0].departureDate
        if (departureDate != null) {
            // A past departure is shown as "-". If the arrival is still in the future, the result
            // becomes "- - " followed by the formatted arrival date.
            result += if (
                !departureDate.after(Date()) &&
                !DateUtils.isToday(departureDate.time)
            ) {
                "-"
            } else {
                DateFormatHolder.formatDate(
                    departureDate,
                    isRtl,
                    isRtl,
                    false
                )
            }
        }

        val arrivalDate = dataPacks[0].arrivalDate
        if (arrivalDate != null) {
            // An arrival that is not after now is dropped without a trace, so a future departure
            // with a past arrival shows only the departure date.
            result += if (arrivalDate.after(Date())) {
                " - ${DateFormatHolder.formatDate(
                    arrivalDate,
                    isRtl,
                    isRtl,
                    false
                )}"
            } else {
                ""
            }
        }

        return result
    }

    /**
     * Get city codes based on trip type
     */
    fun getCityCodes(): String {
        // Codes are joined with no separator, so a first leg whose origin code is A and
        // destination code is B yields "AB". Every branch reads dataPacks[0], so an empty list
        // throws.
        return when (tripType) {
            TicketType.OneWay, TicketType.RoundTrip -> {
                "${dataPacks[0].origin?.code}${dataPacks[0].destination?.code}"
            }
            TicketType.MultiTrip -> {
                val packCount = dataPacks.toList().size
                // Only two or three legs are spelled out. Any other count, such as one or four
                // packs, falls back to the first leg alone.
                if (packCount == 2) {
                    "${dataPacks[0].origin?.code}${dataPacks[0].destination?.code}${dataPacks[1].origin?.code}${dataPacks[1].destination?.code}"
                } else if (packCount == 3) {
                    "${dataPacks[0].origin?.code}${dataPacks[0].destination?.code}${dataPacks[1].origin?.code}${dataPacks[1].destination?.code}${dataPacks[2].origin?.code}${dataPacks[2].destination?.code}"
                } else {
                    "${dataPacks[0].origin?.code}${dataPacks[0].destination?.code}"
                }
            }
        }
    }

    /**
     * Get number of segments based on trip type
     */
    fun getSegmentCount(): Int {
        // The count comes from the trip type only, not from the number of data packs. MultiTrip
        // gives 3 even when only two packs are stored.
        return when (tripType) {
            TicketType.OneWay -> 1
            TicketType.RoundTrip -> 2
            TicketType.MultiTrip -> 3
        }
    }

    /**
     * Convert to JSON string
     */
    fun toJson(): String {
        return Json.toJson(this)
    }

    /**
     * Get formatted passengers description with passenger type labels
     * Format: count and label per passenger type, separated by ", "
     */
    fun describePassengers(context: Context): String {
        // A separator is added only when earlier text exists, so a zero count leaves no stray
        // comma. For example, adt=2, chd=0 and inf=1 gives the count 2 with the adult label, then
        // a comma and space, then 1 with the baby label. With all counts zero the result is an
        // empty string.
        val builder = StringBuilder()
        
        if (adt > 0) {
            builder.append("$adt ${context.getString(StringRes.ap_tourism_adult_label)}")
        }
        
        if (chd > 0) {
            if (builder.isNotBlank()) {
                builder.append(", ")
            }
            builder.append("$chd ${context.getString(StringRes.ap_tourism_child_label)}")
        }
        
        if (inf > 0) {
            if (builder.isNotBlank()) {
                builder.append(", ")
            }
            builder.append("$inf ${context.getString(StringRes.ap_tourism_baby_label)}")
        }
        
        return builder.toString()
    }

    /**
     * The class is not a data class, so this override supplies value equality over all seven
     * constructor properties. List equality here depends on DataPack.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternationalRecentOrder) return false

        if (dataPacks != other.dataPacks) return false
        if (url != other.url) return false
        if (tripType != other.tripType) return false
        if (adt != other.adt) return false
        if (chd != other.chd) return false
        if (inf != other.inf) return false
        if (flightClass != other.flightClass) return false

        return true
    }

    /**
     * Uses the same seven fields as equals, with 0 for a null url or flightClass, so equal orders
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = dataPacks.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + tripType.hashCode()
        result = 31 * result + adt
        result = 31 * result + chd
        result = 31 * result + inf
        result = 31 * result + (flightClass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InternationalRecentOrder(dataPacks=$dataPacks, url=$url, tripType=$tripType, adt=$adt, chd=$chd, inf=$inf, flightClass=$flightClass)"
    }
}
