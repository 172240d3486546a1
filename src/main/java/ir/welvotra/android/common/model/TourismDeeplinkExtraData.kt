/*
 * Gson model for deeplink extra data, read from short JSON keys. It holds route, dates, trip
 * flags, passenger counts and city names. Every field is nullable, so any key may be absent.
 */
package ir.welvotra.android.common.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class TourismDeeplinkExtraData(
    @SerializedName("src")
    var sourceIata: String?,

    @SerializedName("dest")
    var destinationIata: String?,

    @SerializedName("ido")
    var isDomestic: Boolean?,

    @SerializedName("rt")
    var isRoundTrip: Boolean?,

    @SerializedName("dd")
    var departureDate: String?,

    @SerializedName("rd")
    var returnDate: String?,

    @SerializedName("aut")
    var isAutomatic: Boolean?,

    @SerializedName("adl")
    var adultCount: Int?,

    @SerializedName("chi")
    var childCount: Int?,

    @SerializedName("inf")
    var infantCount: Int?,

    @SerializedName("ocn")
    var originCityName: String?,

    @SerializedName("dcn")
    var destinationCityName: String?

) : GsonSerialization {
    /**
     * True when source, destination, departure date or return date is neither null nor empty.
     * Flags, counts and city names are not checked.
     */
    fun hasRouteInfo(): Boolean {
        return !sourceIata.isNullOrEmpty() || !destinationIata.isNullOrEmpty()
                || !departureDate.isNullOrEmpty() || !returnDate.isNullOrEmpty()
    }

    companion object
}
