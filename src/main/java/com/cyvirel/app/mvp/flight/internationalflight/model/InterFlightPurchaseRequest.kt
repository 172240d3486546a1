/*
 * Builds the request that buys an international flight ticket for a trip, a chosen proposal and a
 * list of passengers. Callers fill the mutable fields first. createExtraData then copies some of
 * them into a FlightRequestExtraData, and that object's toJson gives the Gson body.
 * passengerBookList maps each PassengerInfo to an InterFlightPassengerData. Email and mobile must
 * be set before createExtraData runs. Every passenger needs English names, a passport number,
 * placeOfBirth and placeOfIssue, or a NullPointerException is thrown. Only the fields copied in
 * createExtraData reach the body.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.dorlerio.aspardproject.app.R.string as StringRes
import android.content.Context

import dm.DateUtils2

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.mvp.flight.model.TripType

import dj.DateFormatter

import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.network.api.ApiExtraData

import api.request.RequestType

import org.json.JSONObject
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

import java.util.Date

class InterFlightPurchaseRequest(
    val passengerInfo: ArrayList<PassengerInfo>,
    val tripId: Long,
    val flightProposal: InterFlightProposalItem
) : AbsRequest(
    RequestType.PurchaseInterFlightTicket,
    StringRes.ap_tourism_airplane_ticket_label
) {

    /**
     * Gson rebuilds a stored request through this, so the base's transient defaults (title,
     * sub-opcode) are set as for a new one.
     */
    private constructor() : this(ArrayList(), 0, Json.fromJson("{}", InterFlightProposalItem::class.java))

    companion object PurchaseRequestCompanion

    var email: String? = null
    var mobile: String? = null
    /**
     * Sent as the body's sda value. It defaults to empty rather than null because the body's field
     * is a non-null lateinit.
     */
    var flightServerData: String = ""
    /**
     * Both flags default to false here, while FlightRequestExtraData defaults them to true.
     * createExtraData always copies them, so the request's values are the ones sent.
     */
    var dataChanged: Boolean = false
    var policyAccepted: Boolean = false
    var tripCode: String? = null
    var departureTime: Long? = null
    var returnTime: Long? = null
    var tripInfo: String? = null
    var directionInfo: String? = null
    var cityNames: String? = null
    /**
     * Reference date for every passenger's age category. When it is null, null is passed to
     * ageCategory instead.
     */
    var selectedDate: Date? = null
    var departureInfo: String? = null
    var flightInfo: String? = null
    var routeInfo: String? = null
    var returnDateInfo: String? = null
    /**
     * Copied into the body's couponData only when non-null.
     */
    var discountCode: String? = null
    var contactInfo: String? = null
    var bookingInfo: String? = null
    var paymentInfo: String? = null
    var returnDateWithFormat: String? = null
    var newDesign: Boolean = false
    var itemInfo: String? = null
    var tripType: TripType? = null
    /**
     * Sent as the body's pro list, even when null.
     */
    var extraPassengers: ArrayList<VaccineProductId>? = null
    var flightServerExtra: String = ""

    override fun getDisplayName(context: Context?): String = context?.getString(StringRes.ap_tourism_airplane_ticket_label)
        ?: ""

    /**
     * Rebuilt on each read as a new list with one entry per PassengerInfo, in the same order. The
     * first passenger missing a required field throws a NullPointerException, and no list is
     * returned.
     */
    val passengerBookList: ArrayList<InterFlightPassengerData>
        get() {
            val result = arrayListOf<InterFlightPassengerData>()
            passengerInfo.forEach {
                InterFlightPassengerData().apply {
                    // A missing birth date becomes 0 millis. Age comes from getBirthDateMillis,
                    // while the birthDate sent below comes from getGeorgianDateOfBirthMillis.
                    passengerType = DateUtils2.ageCategory(
                        it.getBirthDateMillis() ?: 0,
                        selectedDate?.time
                    )
                    // Only passengerGender 1 maps to 1; every other value maps to 0.
                    gender = if (it.passengerGender == 1) 1 else 0
                    firstNameEn = it.firstNameEn ?: throw NullPointerException("First Name En can not be null")
                    lastNameEn = it.lastNameEn ?: throw NullPointerException("Last Name En can not be null")
                    passportNumber = it.passportNumber ?: throw NullPointerException("Last Name En can not be null")
                    // A missing expiration date is formatted from Date(0), so the field is still
                    // set instead of throwing.
                    passportExpiry = DateFormatter.format(Date(it.getDocumentExpirationMillis() ?: 0), false)
                    birthDate = DateFormatter.format(Date(it.getGeorgianDateOfBirthMillis() ?: 0), false)
                    passportType = it.placeOfBirth ?: throw NullPointerException("Last Name En can not be null")
                    issuingCountry = it.placeOfIssue ?: throw NullPointerException("Last Name En can not be null")
                }.also { result.add(it) }
            }
            return result
        }

    /**
     * Email is checked first, then mobile, and only then are passengers built. So a missing email
     * is reported before any passenger error.
     */
    override fun createExtraData(): ApiExtraData {
        return FlightRequestExtraData().apply {
            version = "v1"
            tripId = this@InterFlightPurchaseRequest.tripId
            email = this@InterFlightPurchaseRequest.email
                ?: throw NullPointerException("Email can not be null")
            contactMobile = this@InterFlightPurchaseRequest.mobile
                ?: throw NullPointerException("Mobile number can not be null")
            passengers = this@InterFlightPurchaseRequest.passengerBookList
            serverData = this@InterFlightPurchaseRequest.flightServerData
            dataChanged = this@InterFlightPurchaseRequest.dataChanged
            flightProposal = this@InterFlightPurchaseRequest.flightProposal
            policyAccepted = this@InterFlightPurchaseRequest.policyAccepted
            // Inside apply, discountCode resolves to the request's property because the body has
            // no member of that name. Without a code, couponData stays null.
            discountCode?.let { couponData = it }
            // The times are copied only when set; otherwise the body keeps its null defaults.
            this@InterFlightPurchaseRequest.departureTime?.let { departureTime = it }
            this@InterFlightPurchaseRequest.returnTime?.let { returnTime = it }
            newDesign = this@InterFlightPurchaseRequest.newDesign
            vaccineProducts = this@InterFlightPurchaseRequest.extraPassengers
        }
    }

    /**
     * One passenger's entry in the body's pin list, keyed by short Gson names. passengerBookList
     * sets all of its lateinit fields before adding it.
     */
    inner class InterFlightPassengerData : GsonSerialization {
        @SerializedName("pty")
        var passengerType: Int = 0

        @SerializedName("pgn")
        var gender: Int = 0

        @SerializedName("fne")
        lateinit var firstNameEn: String

        @SerializedName("lne")
        lateinit var lastNameEn: String

        @SerializedName("btd")
        lateinit var birthDate: String

        @SerializedName("pnm")
        lateinit var passportNumber: String

        @SerializedName("ped")
        lateinit var passportExpiry: String

        @SerializedName("btp")
        lateinit var passportType: String

        @SerializedName("isp")
        lateinit var issuingCountry: String
    }

    /**
     * Body of the purchase call. createExtraData sets all of its lateinit fields.
     */
    inner class FlightRequestExtraData : ApiExtraData() {

        @SerializedName("ver")
        lateinit var version: String

        @SerializedName("tri")
        var tripId: Long = 0

        @SerializedName("eml")
        lateinit var email: String

        @SerializedName("mbl")
        lateinit var contactMobile: String

        @SerializedName("fin")
        lateinit var flightProposal: InterFlightProposalItem

        @SerializedName("pin")
        lateinit var passengers: ArrayList<InterFlightPassengerData>

        @SerializedName("sda")
        lateinit var serverData: String

        @SerializedName("cop")
        var couponData: String? = null

        @SerializedName("pta")
        var departureTime: Long? = null

        @SerializedName("ota")
        var returnTime: Long? = null

        @SerializedName("pro")
        var vaccineProducts: ArrayList<VaccineProductId>? = null

        @SerializedName("ind")
        var newDesign: Boolean = false

        @SerializedName("dis")
        var dataChanged: Boolean = true

        @SerializedName("cpa")
        var policyAccepted: Boolean = true

        // The body is sent through toJson: the Gson form of these fields.
        override fun toJson(): JSONObject = JSONObject(Json.toJson(this))
    }

}
