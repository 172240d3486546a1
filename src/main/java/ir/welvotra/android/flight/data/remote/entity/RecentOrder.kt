/*
 * Stores an order record (two airports, a URL, a round-trip flag, the counts adt, chd and inf, and
 * two optional epoch-millisecond dates), filled by Gson and passable as a Parcelable. Its three
 * methods turn the current field values into route, date-range and passenger display strings, each
 * built independently of the others.
 */
package ir.welvotra.android.flight.data.remote.entity

import com.dorlerio.aspardproject.app.R.string as ResourceIds

import dateformat.DateFormatter as DateStringFormatter

import android.content.Context
import android.os.Parcelable
import android.text.format.DateUtils

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentOrder(@field:SerializedName("org")
                       var orgAirport: DomesticAirportServerModel? = null,
                       @field:SerializedName("des")
                       var desAirport: DomesticAirportServerModel? = null,
                       @field:SerializedName("url")
                       var url: String? = null,
                       @field:SerializedName("rnd")
                       var isRoundTrip: Boolean = false,
                       @field:SerializedName("adt")
                       var adt: Int = 1,
                       @field:SerializedName("chd")
                       var chd: Int = 0,
                       @field:SerializedName("inf")
                       var inf: Int = 0,
                       @field:SerializedName("moveDate")
                       var moveDate: Long? = null,
                       @field:SerializedName("returnDate")
                       var returnDate: Long? = null) :
        GsonSerialization, Parcelable {

    fun getRouteName(): String {
        // A null airport or city prints as the text "null", e.g. "X-null" when the destination is
        // missing.
        return "${orgAirport?.city}" + "-" + "${desAirport?.city}"
    }

    fun getDateRangeText(isRtl: Boolean): String {

        var composite = ""

        // a departure date that has already passed is shown as "-"
        moveDate?.let {
            // isToday keeps a departure from earlier today, whose instant is already past.
            composite += if (Date(it).after(Date()) || DateUtils.isToday(it))
                DateStringFormatter.format(Date(it), isRtl, isRtl, false)
            else "-"
        }

        returnDate?.let {
            // A return date not strictly in the future adds nothing, not even the separator; with
            // no moveDate, a future return gives text starting with " - ".
            composite += if (Date(it).after(Date()))
                " - " + DateStringFormatter.format(Date(it), isRtl, isRtl, false)
            else ""
        }

        return composite
    }

    fun getPassengersText(context: Context): String {
        var composite = ""

        // Only positive counts appear; e.g. adt=2, chd=0, inf=1 gives "2 " plus the adult label,
        // then ", 1 " plus the baby label.
        if (adt > 0) {
            composite += "${adt} " + context.getString(ResourceIds.ap_tourism_adult_label)
        }

        if (chd > 0) {
            if(composite.isNotBlank()) composite += ", "
            composite += "${chd} " + context.getString(ResourceIds.ap_tourism_child_label)
        }

        if (inf > 0) {
            if(composite.isNotBlank()) composite += ", "
            composite += "${inf} " + context.getString(ResourceIds.ap_tourism_baby_label)
        }

        return composite
    }


}
