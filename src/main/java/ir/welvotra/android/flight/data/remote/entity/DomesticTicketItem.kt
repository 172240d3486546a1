/*
 * Holds one domestic flight ticket as read from JSON with short Gson keys, and can be passed
 * between Android components as a Parcelable. Most fields are plain values, while the getters at
 * the end turn raw fields into display strings, with a placeholder whenever a value is missing or
 * malformed.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.logging.AppLogger as ErrorLogger
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DomesticTicketItem(
    @SerializedName("acf")
    val aircraft: String? = null,
    @SerializedName("alc")
    val airlineCode: String? = null,
    @SerializedName("aln")
    val airlineName: String? = null,
    @SerializedName("fln")
    val flightNumber: String? = null,
    @SerializedName("ter")
    val terminal: String? = null,
    @SerializedName("cls")
    val classId: String? = null,
    @SerializedName("ddt")
    val departureDate: String? = null,
    @SerializedName("adt")
    val arrivalDate: String? = null,
    @SerializedName("sta")
    val status: Boolean = false,
    @SerializedName("stn")
    val statusName: String? = null,
    @SerializedName("ich")
    val isCharter: Boolean = false,
    @SerializedName("opd")
    val originPrice: PriceDetail? = null,
    @SerializedName("ppd")
    var payablePrice: PriceDetail? = null,
    @SerializedName("ira")
    val isRefundable: Boolean = false,
    @SerializedName("rfp")
    val refundPolicy: Map<String, String>? = null,
    @SerializedName("fpo")
    val flightPolicy: String? = null,
    @SerializedName("dec")
    val description: String? = null,
    @SerializedName("sda")
    val serverData: String? = null,
    @SerializedName("sir")
    val isSelectableInRoundTrip: Boolean? = null,
    @SerializedName("stc")
    val remainCount: Int? = 0,
    @SerializedName("org")
    val origin: String? = null,
    @SerializedName("des")
    val destination: String? = null,
    @SerializedName("dde")
    val departureExtraDate: String? = null,
    @SerializedName("ade")
    val arrivalExtraData: String? = null,
    @SerializedName("ats")
    val landingTime_: String? = null,
    @SerializedName("ddo")
    val departureDateObject: DateObject? = null,
    @SerializedName("ado")
    val arrivalDateObject: DateObject? = null,
    @SerializedName("fpe")
    val policyList: ArrayList<FlightPolicy>? = null,
    @SerializedName("orgn")
    val originCityName: String = "",
    @SerializedName("desn")
    val destinationCityName: String = "",
    @SerializedName("sps")
    var specialSetting: SpecialSetting? = null,
    @SerializedName("bcl")
    var classRate: String? = null,
    @SerializedName("baga")
    var baggageAllowance: String? = null,
    @SerializedName("imn")
    var imageUrl: String? = null,
    @SerializedName("pro")
    var provider: String? = null,
    @SerializedName("dinf")
    var discountInfo: DomesticDiscountInfo? = null,
    @SerializedName("vis")
    var voucherIsEnable: Boolean = true
) : Parcelable, GsonSerialization {

    // Aircraft names longer than 20 characters are cut to their first 16, with no ellipsis, so a
    // 21-character name shows as 16 characters while one of exactly 20 stays whole. A null
    // aircraft gives an empty string.
    val shortAircraft: String
        get() {
            var name = ""
            aircraft?.let {
                name =
                    if (it.length > 20) name.plus(it.substring(0, 16)) else name.plus(it)
            }
            return name
        }

    // Returns the five characters at indices 11 to 15 of departureDate. A null date gives "-". A
    // string shorter than 16 characters makes substring throw; that exception is logged and the
    // getter then also returns "-".
    val departureTime: String
        get() {
            try {
                return departureDate?.substring(11, 16) ?: "-"
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

            // Reached only when substring threw, because every non-throwing path returns inside
            // the try.
            return "-"
        }

    // Names over 12 characters become their first 10 plus "...", so a 13-character name comes out
    // 13 characters long. A name of exactly 12 is kept unchanged, and a null name gives an empty
    // string.
    val shortAirlineName: String
        get() {
            var airlineName = ""
            this.airlineName?.let {
                airlineName = if (it.length > 12) {
                    it.substring(0, 10) + "..."
                } else {
                    it
                }
            }

            return airlineName
        }

    val landingTime: String
        get() = if (landingTime_.isNullOrEmpty()) "__:__" else landingTime_

}
