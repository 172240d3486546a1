/*
 * Holds one bus trip offer as read by Gson from short JSON keys, plus two terminals set after
 * construction, and derives a parsed departure date and a clock-time string from the raw departure
 * text.
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.models.persistent.busticket.TerminalServerModel
import ir.welvotra.android.core.json.GsonSerialization
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class BusInfoItem(
        @SerializedName("cid") val companyToken: String? = null,
        @SerializedName("cna") val companyName: String? = null,
        @SerializedName("sci") val sourceCityId: Int? = null,
        @SerializedName("dci") val destinationCityId: Int? = null,
        @SerializedName("fdc") val finalDestinationCityId: Int? = null,
        @SerializedName("adt") val departureDateTime: String? = null,
        @SerializedName("bty") val busType: String? = null,
        @SerializedName("vse") val vacantSeats: Int? = null,
        @SerializedName("opd") val originalPrice: Long? = null,
        @SerializedName("ppd") val payablePrice: Long? = null,
        @SerializedName("tid") val timeInDay: Int? = null,
        @SerializedName("dec") val description: String? = null,
        @SerializedName("sda") val serverData: String? = null,
        @SerializedName("rol") val refundRule: String,
        @SerializedName("t_dec") val seatTicketDescription: String? = null

) : GsonSerialization {
    var originTerminal: TerminalServerModel? = null
    var destinationTerminal: TerminalServerModel? = null

    /**
     * Builds a new formatter on each read and reads the text as Tehran local time; null text gives
     * null, while text not matching the pattern makes parse throw.
     */
    val departureDate: Date?
        get() {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            inputFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return if (departureDateTime == null) null else inputFormat.parse(departureDateTime)
        }

    val departureTime: String
        get() {
            return if (departureDateTime != null) {
                try {
                    // Indices 11 to 15 of the yyyy-MM-dd'T'HH:mm:ss form are the hour and minute
                    // after the 'T'; text shorter than 16 characters throws and falls back to a
                    // dash.
                    departureDateTime.substring(11, 16)
                } catch (e: Exception) {
                    "-"
                }
            } else {
                "-"
            }
        }
}
