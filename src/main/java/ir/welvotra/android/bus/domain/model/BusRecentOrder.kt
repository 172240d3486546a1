/*
 * Holds a recent bus route: origin and destination terminals and a departure time in epoch
 * milliseconds. Gson reads the fields under short JSON names, and Parcelable lets the object move
 * between Android components. Two accessors turn the fields into display text: a route label and a
 * formatted date.
 */
package ir.welvotra.android.bus.domain.model

import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import kotlinx.parcelize.Parcelize
import dateformat.DateFormatter
import java.util.Date

@Parcelize
data class BusRecentOrder(
    @SerializedName("org")
    var orgTerminal: TerminalServerModel? = null,
    @SerializedName("des")
    var desTerminal: TerminalServerModel? = null,
    @SerializedName("moveDate")
    var moveDate: Long? = null,
) : Parcelable {
    /**
     * Recomputed on every read from the current terminals, since both are mutable vars.
     */
    val routeTitle: String
        get() = "${orgTerminal?.cityFa}-${desTerminal?.cityFa}"


    // Past dates other than today are shown as "-"; no date gives an empty string.
    fun formatMoveDate(isRtl: Boolean): String {
        return moveDate?.let { moveDate ->
            val date = Date(moveDate)
            // A time earlier today is already past, but it still passes here because isToday
            // checks the calendar day in the device's time zone.
            if (date.after(Date()) || DateUtils.isToday(moveDate)) {
                // This return leaves formatMoveDate from inside the inline let, so "-" below is
                // the result only for past days.
                return "" + DateFormatter.format(date, isRtl, isRtl, false)
            }
            "-"
        } ?: ""
    }
}
