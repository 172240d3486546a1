package com.cyvirel.app.mvp.flight.searchModle

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.cyvirel.app.mvp.flight.internationalflight.model.SpecialSetting
import ir.welvotra.android.flight.data.remote.entity.DomesticDiscountInfo as DiscountInfo
import ir.welvotra.android.core.json.GsonSerialization

/**
 * A flight item of the search result.
 *
 * @property aircraft aircraft model
 * @property airlineCode airline code
 * @property airlineName airline name
 * @property flightNumber flight number
 * @property terminal terminal information
 * @property classId class identifier
 * @property departureDate departure date
 * @property arrivalDate arrival date
 * @property status status flag
 * @property statusName status name
 * @property isCharter true for a charter flight
 * @property originPrice original price
 * @property payablePrice payable price
 * @property isRefundable true if the ticket is refundable
 * @property refundPolicy refund policy map
 * @property flightPolicy flight policy
 * @property description flight description
 * @property serverData server data
 * @property isSelectableInRoundTrip whether the item is selectable in a round trip
 * @property remainCount remaining count
 * @property origin origin
 * @property destination destination
 * @property departureExtraDate extra departure date
 * @property arrivalExtraData extra arrival date
 * @property landingTime_ landing time
 * @property departureDateObject structured departure date
 * @property returnDateObject structured return date
 * @property policyList list of policies
 * @property originCityName origin city name
 * @property destinationCityName destination city name
 * @property specialSetting special setting
 * @property discountInfo discount information
 * @property vis visibility flag
 */
@StabilityInferred(parameters = 0)
class FlightSearchItem(
    @SerializedName("acf")
    private val aircraft: String? = null,

    @SerializedName("alc")
    val airlineCode: String? = null,

    @SerializedName("aln")
    val airlineName: String? = null,

    @SerializedName("fln")
    val flightNumber: String? = null,

    @SerializedName("ter")
    private val terminal: String? = null,

    @SerializedName("cls")
    val classId: String? = null,

    @SerializedName("ddt")
    private val departureDate: String? = null,

    @SerializedName("adt")
    private val arrivalDate: String? = null,

    @SerializedName("sta")
    private val status: Boolean = false,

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
    private val refundPolicy: Map<String, String>? = null,

    @SerializedName("fpo")
    val flightPolicy: String? = null,

    @SerializedName("dec")
    private val description: String? = null,

    @SerializedName("sda")
    private val serverData: String? = null,

    @SerializedName("sir")
    private val isSelectableInRoundTrip: Boolean? = null,

    @SerializedName("stc")
    private val remainCount: Int? = 0,

    @SerializedName("org")
    private val origin: String? = null,

    @SerializedName("des")
    private val destination: String? = null,

    @SerializedName("dde")
    private val departureExtraDate: String? = null,

    @SerializedName("ade")
    private val arrivalExtraData: String? = null,

    @SerializedName("ats")
    private val landingTime_: String? = null,

    @SerializedName("ddo")
    private val departureDateObject: DateObject? = null,

    @SerializedName("rdo")
    private val returnDateObject: DateObject? = null,

    @SerializedName("fpe")
    private val policyList: ArrayList<Any>? = null,

    @SerializedName("orgn")
    private val originCityName: String = "",

    @SerializedName("desn")
    private val destinationCityName: String = "",

    @SerializedName("sps")
    private var specialSetting: SpecialSetting? = null,

    @SerializedName("dinf")
    private var discountInfo: DiscountInfo? = null,

    @SerializedName("vis")
    private var vis: Boolean? = null
) : GsonSerialization {

    /** Whether the page shows this flight as picked; not sent (transient). */
    @Transient
    private var selected: Boolean = false

    fun setSelected(checked: Boolean) {
        selected = checked
    }

    fun isSelected(): Boolean = selected

    /** The fare to pay (after any discount). */
    fun getFinalPrice(): PriceDetail? = payablePrice

    /** The fare before any discount. */
    fun getOriginalPrice(): PriceDetail? = originPrice

    fun getClassCode(): String? = classId

    /** The aircraft's type. */
    val aircraftName: String? get() = aircraft

    /** The landing's time of day ("HH:mm"). */
    val landingTime: String? get() = landingTime_

    /** The take-off's time of day ("HH:mm"). */
    val takeoffTime: String? get() = getDepartureTime()

    /** Whether the flight may be picked on a round trip. */
    fun getSelectable(): Boolean? = isSelectableInRoundTrip

    /** The departure ("yyyy-MM-dd HH:mm"), comparable as text. */
    fun getFlightDateTime(): String? = departureDate

    /** The departure's time of day ("HH:mm"). */
    fun getDepartureTime(): String? = departureDate?.substringAfter(' ', departureDate)

    /** The seats left. */
    fun getCapacity(): Int? = remainCount

    fun getSpecialSetting(): SpecialSetting? = specialSetting

    // Two items are equal only when all 33 constructor properties match, including the private
    // ones and the mutable payablePrice, specialSetting, discountInfo and vis. An item whose
    // payablePrice is reassigned stops equaling a copy of how it was before.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightSearchItem) return false

        if (aircraft != other.aircraft) return false
        if (airlineCode != other.airlineCode) return false
        if (airlineName != other.airlineName) return false
        if (flightNumber != other.flightNumber) return false
        if (terminal != other.terminal) return false
        if (classId != other.classId) return false
        if (departureDate != other.departureDate) return false
        if (arrivalDate != other.arrivalDate) return false
        if (status != other.status) return false
        if (statusName != other.statusName) return false
        if (isCharter != other.isCharter) return false
        if (originPrice != other.originPrice) return false
        if (payablePrice != other.payablePrice) return false
        if (isRefundable != other.isRefundable) return false
        // Map and list fields compare by content, not identity, so two separately parsed items
        // with the same entries match here.
        if (refundPolicy != other.refundPolicy) return false
        if (flightPolicy != other.flightPolicy) return false
        if (description != other.description) return false
        if (serverData != other.serverData) return false
        // This is a nullable Boolean, so null differs from false. An absent "sir" key and an
        // explicit false give unequal items.
        if (isSelectableInRoundTrip != other.isSelectableInRoundTrip) return false
        // remainCount defaults to 0 but may still be null. Null and 0 are unequal here, though
        // both hash to 0 below.
        if (remainCount != other.remainCount) return false
        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (departureExtraDate != other.departureExtraDate) return false
        if (arrivalExtraData != other.arrivalExtraData) return false
        if (landingTime_ != other.landingTime_) return false
        if (departureDateObject != other.departureDateObject) return false
        if (returnDateObject != other.returnDateObject) return false
        if (policyList != other.policyList) return false
        if (originCityName != other.originCityName) return false
        if (destinationCityName != other.destinationCityName) return false
        if (specialSetting != other.specialSetting) return false
        if (discountInfo != other.discountInfo) return false
        // vis likewise defaults to null, and null does not equal false.
        if (vis != other.vis) return false

        return true
    }

    // This must hash exactly the fields that equals compares, so that equal items share a hash.
    // Each step is result = 31 * result + h, with h = 0 for null. The public var payablePrice
    // feeds in, so an item reassigned while it is a HashMap key or HashSet element can no longer
    // be found there.
    override fun hashCode(): Int {
        var result = aircraft?.hashCode() ?: 0
        result = 31 * result + (airlineCode?.hashCode() ?: 0)
        result = 31 * result + (airlineName?.hashCode() ?: 0)
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        result = 31 * result + (terminal?.hashCode() ?: 0)
        result = 31 * result + (classId?.hashCode() ?: 0)
        result = 31 * result + (departureDate?.hashCode() ?: 0)
        result = 31 * result + (arrivalDate?.hashCode() ?: 0)
        // Non-null Booleans use the JVM Boolean hash, which is 1231 for true and 1237 for false.
        result = 31 * result + status.hashCode()
        result = 31 * result + (statusName?.hashCode() ?: 0)
        result = 31 * result + isCharter.hashCode()
        result = 31 * result + (originPrice?.hashCode() ?: 0)
        result = 31 * result + (payablePrice?.hashCode() ?: 0)
        result = 31 * result + isRefundable.hashCode()
        result = 31 * result + (refundPolicy?.hashCode() ?: 0)
        result = 31 * result + (flightPolicy?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (serverData?.hashCode() ?: 0)
        result = 31 * result + (isSelectableInRoundTrip?.hashCode() ?: 0)
        result = 31 * result + (remainCount?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (departureExtraDate?.hashCode() ?: 0)
        result = 31 * result + (arrivalExtraData?.hashCode() ?: 0)
        result = 31 * result + (landingTime_?.hashCode() ?: 0)
        result = 31 * result + (departureDateObject?.hashCode() ?: 0)
        result = 31 * result + (returnDateObject?.hashCode() ?: 0)
        result = 31 * result + (policyList?.hashCode() ?: 0)
        // The city names are non-null Strings, so they are hashed without a null check. Their
        // empty-string default hashes to 0.
        result = 31 * result + originCityName.hashCode()
        result = 31 * result + destinationCityName.hashCode()
        result = 31 * result + (specialSetting?.hashCode() ?: 0)
        result = 31 * result + (discountInfo?.hashCode() ?: 0)
        result = 31 * result + (vis?.hashCode() ?: 0)
        return result
    }

    // This prints every field in constructor order, including serverData and the policy texts.
    // Keep it in step with equals and hashCode when fields are added or removed.
    override fun toString(): String {
        return "FlightSearchItem(aircraft=$aircraft, airlineCode=$airlineCode, airlineName=$airlineName, flightNumber=$flightNumber, terminal=$terminal, classId=$classId, departureDate=$departureDate, arrivalDate=$arrivalDate, status=$status, statusName=$statusName, isCharter=$isCharter, originPrice=$originPrice, payablePrice=$payablePrice, isRefundable=$isRefundable, refundPolicy=$refundPolicy, flightPolicy=$flightPolicy, description=$description, serverData=$serverData, isSelectableInRoundTrip=$isSelectableInRoundTrip, remainCount=$remainCount, origin=$origin, destination=$destination, departureExtraDate=$departureExtraDate, arrivalExtraData=$arrivalExtraData, landingTime_=$landingTime_, departureDateObject=$departureDateObject, returnDateObject=$returnDateObject, policyList=$policyList, originCityName=$originCityName, destinationCityName=$destinationCityName, specialSetting=$specialSetting, discountInfo=$discountInfo, vis=$vis)"
    }
}
