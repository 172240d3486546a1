/*
 * Describes one flight leg as Gson decodes it: codes, times, date texts, airport and city names,
 * airline details and baggage allowance. Almost every field is nullable, so any missing key just
 * leaves that field null. The class is Parcelable so it can be passed between screens. classLabel
 * maps the numeric class code to a localized label.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize
import com.dorlerio.aspardproject.app.R.string as StringRes

/**
 * imageId is a transient field, so Gson skips it by default and does not read it from the JSON;
 * code has to set it after decoding.
 */
@Parcelize
data class InterFlightDetail(
    @SerializedName("org")
    val originCode: String?,
    @SerializedName("des")
    val destinationCode: String?,
    @SerializedName("alc")
    val airlineCode: String?,
    @SerializedName("acf")
    val aircraftName: String?,
    @SerializedName("cls")
    val classCode: String?,
    @SerializedName("dtm")
    val departureTime: String?,
    @SerializedName("atm")
    val arrivalTime: String?,
    @SerializedName("dda")
    val departureDateDesc: String?,
    @SerializedName("ada")
    val arrivalDateDesc: String?,
    @SerializedName("dus")
    val durationDescription: String?,
    @SerializedName("stt")
    val stopDescription: String?,
    @SerializedName("desc")
    val description: String?,
    @SerializedName("fln")
    val flightNumber: String?,
    @SerializedName("sda")
    val serverData: String?,
    @SerializedName("ana")
    val airlineName: String?,
    @SerializedName("imn")
    val airlineUrl: String?,
    @SerializedName("ddae")
    val departureDateExt: IDateObject?,
    @SerializedName("adae")
    val arrivalDateExt: IDateObject?,
    @SerializedName("orgn")
    val originAirportName: String?,
    @SerializedName("oc")
    val originCityName: String?,
    @SerializedName("desn")
    val destinationAirportName: String?,
    @SerializedName("dc")
    val destinationCityName: String?,
    @SerializedName("bfa")
    val baggageAllowance: String?,
    @Transient
    var imageId: Int
) : Parcelable, GsonSerialization {

    // Returns null when classCode is null or outside 1 to 4, so callers must handle a missing
    // label; for example, "3" gives the economy string from this context's resources.
    fun classLabel(context: Context): String? {
        // The match is on the exact string, so a value such as "03" or " 3" falls to the else
        // branch and gives null.
        return when (classCode) {
            "1" -> context.getString(StringRes.ap_tourism_class_first)
            "2" -> context.getString(StringRes.ap_tourism_flight_class_business)
            "3" -> context.getString(StringRes.ap_tourism_flight_class_economy)
            "4" -> context.getString(StringRes.ap_tourism_class_premium)
            else -> null
        }
    }
}
