/*
 * Models one international flight group read from server JSON through Gson's short serialized-name
 * keys and passed between Android components as a Parcelable. Every field is nullable to match the
 * payload, and the computed properties turn the leg list and city names into display text.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class InterFlightGroup(
    @SerializedName("org")
    val originCode: String?,
    @SerializedName("des")
    val destinationCode: String?,
    @SerializedName("dtm")
    val departureDateTime: String?,
    @SerializedName("atm")
    val arrivalDateTime: String?,
    @SerializedName("dus2")
    private val durationDescription: String?,
    @SerializedName("dus")
    val detailDurationDescription: String?,
    @SerializedName("nsp")
    val numberOfStops: Int?,
    @SerializedName("bfa")
    val baggageAllowance: String?,
    @SerializedName("shd")
    private val shortDescription: String?,
    @SerializedName("desc")
    val detailDescription: String?,
    @SerializedName("fds")
    val details: List<InterFlightDetail>?,
    @SerializedName("sda")
    private val serverData: String?,
    @SerializedName("dur")
    val durationTime: Long?,
    @SerializedName("orgn")
    private val originAirportName: String?,
    @SerializedName("oc")
    val originCityName: String?,
    @SerializedName("desn")
    private val destinationAirportName: String?,
    @SerializedName("dc")
    val destinationCityName: String?,
    @SerializedName("ddae")
    val departureDateObject: IDateObject?,
    @SerializedName("adae")
    private val arrivalDateObject: IDateObject?
) : Parcelable, GsonSerialization {
    // First and last airline of the legs, with "/.../" marking skipped legs in between
    val routeSummary: String
        get() {
            // Only the size of this list is read below, and it equals the number of legs, or zero
            // when details is null.
            val logoUrls = details?.map { it.airlineName?.lowercase(Locale.US) ?: "" }.orEmpty()
            // Grouping by URL leaves one map entry per distinct airline URL, with a missing URL
            // counted as the empty string, so logos.size is the number of distinct carriers.
            val logos = details?.map { it.airlineUrl ?: "" }
                .orEmpty()
                .groupBy { it }
            return when (logos.size) {
                // One distinct URL, such as three legs on the same carrier, shows only the first
                // leg's airline name, and no legs gives an empty string.
                0, 1 -> details?.firstOrNull()?.airlineName ?: ""
                2 -> {
                    val first = details?.firstOrNull()?.airlineName ?: ""
                    val last = details?.lastOrNull()?.airlineName ?: ""
                    // Two legs with URLs a and b give "A\nB", while three legs with URLs a, b, a
                    // give "A\n/.../ C" because a middle leg is hidden.
                    if (logoUrls.size == 2) "$first\n$last" else "$first\n/.../ $last"
                }
                else -> {
                    // Three or more distinct URLs need at least three legs, so this branch always
                    // adds the marker.
                    val first = details?.firstOrNull()?.airlineName ?: ""
                    val last = details?.lastOrNull()?.airlineName ?: ""
                    "$first\n/.../ $last"
                }
            }
        }


    /**
     * A null or empty city name becomes "_", so the label is never blank.
     */
    val destinationCityLabel get() = destinationCityName.takeUnless { it.isNullOrEmpty() } ?: "_"
    /**
     * Uses the same fallback as the destination label.
     */
    val originCityLabel get() = originCityName.takeUnless { it.isNullOrEmpty() } ?: "_"
}
