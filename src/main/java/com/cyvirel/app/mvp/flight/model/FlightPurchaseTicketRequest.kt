/*
 * Builds the request that buys a flight ticket: it holds the passengers and trip id given at
 * construction plus contact details, chosen flights and amounts that callers set afterwards.
 * createExtraData copies these into a FlightRequestExtraData and turns each PassengerInfo into a
 * FlightPassengerBook on the way. The body sent is that object's Gson JSON, under the short
 * serialized keys. The move flight, email and mobile must be set before createExtraData runs, or
 * it throws. The date, city and direction strings are kept on the request only and do not go into
 * the body built here.
 */
package com.cyvirel.app.mvp.flight.model

import com.dorlerio.aspardproject.app.R.string as StringRes
import dm.DateUtils2
import dj.DateFormatter

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem

import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.network.api.ApiExtraData

import api.request.RequestType

import org.json.JSONObject
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

import java.util.Date

class FlightPurchaseTicketRequest(
    val passengerInfo: ArrayList<PassengerInfo>,
    private val tripId: Long
) : AbsRequest(
    RequestType.PurchaseFlightTicket,
    StringRes.ap_tourism_airplane_ticket_label
) {
    /**
     * Gson rebuilds a stored request through this, so the base's transient defaults (title,
     * sub-opcode) are set as for a new one.
     */
    private constructor() : this(ArrayList(), 0)

    var email: String? = null
    var mobile: String? = null
    /**
     * Sent as "sda" exactly as held, so an unset value goes out as an empty string.
     */
    var flightServerData: String = ""
    var discountCode: String? = null
    /**
     * Defaults to true and is copied to "dis" unchanged.
     */
    var isDataChanged: Boolean = true
    /**
     * These two amounts stay null in the body when left null here.
     */
    var payableTotalAmount: Long? = null
    var originalTotalAmount: Long? = null

    /**
     * Reference date for each passenger's age category; a null is passed through to
     * DateUtils2.ageCategory as is.
     */
    var moveDate: Date? = null
    var moveFlightData: FlightSearchItem? = null
    var returnFlightData: FlightSearchItem? = null
    var isRoundTrip= false

    var cityNames: String?=null
    var tripInfo: String? = null
    var moveDateInfo: String? = null
    var returnDateInfo: String? = null
    var directionInfo: String? = null
    var moveDateWithFormat: String? = null
    var returnDateWithFormat: String? = null

    var isNewDesign = false
    var purchaseDomesticFlightLog = ""

    /**
     * Makes one FlightPassengerBook per PassengerInfo in list order, so an empty passenger list
     * gives an empty "pas" array.
     */
    private fun getPassengerBookList(): ArrayList<FlightPassengerBook> {
        val bookList = ArrayList<FlightPassengerBook>()
        for (it in passengerInfo) {
            val flightPassengerBook = FlightPassengerBook()
            // A missing birth date falls back to 0 ms, the epoch; wrapping in Date and reading
            // time returns the same millis.
            val birthDate = Date(it.getBirthDateMillis() ?: 0L).time
            flightPassengerBook.type = DateUtils2.ageCategory(
                birthDate,
                moveDate?.time
            )
            // Only a value of exactly 1 maps to 1; any other value maps to 0, for example 2 gives
            // 0.
            flightPassengerBook.gender = if (it.passengerGender == 1) 1 else 0
            flightPassengerBook.firstNameEn = it.firstNameEn ?: ""
            flightPassengerBook.lastNameEn = it.lastNameEn ?: ""
            flightPassengerBook.firstNameFa = it.firstNameFa.orEmpty()
            flightPassengerBook.lastNameFa = it.lastNameFa.orEmpty()
            // 0: national id document, 1: passport
            flightPassengerBook.documentType = if (it.isIranian == true) 0 else 1
            // Only isIranian == true selects the national id; false or null selects the passport
            // number, and a missing number becomes an empty string.
            flightPassengerBook.documentNumber =
                if (it.isIranian == true) it.nationalId ?: "" else it.passportNumber ?: ""
            // Formatted from the same millis as the age category, so a missing birth date is sent
            // as the epoch date.
            flightPassengerBook.birthDate = DateFormatter.format(Date(it.getBirthDateMillis() ?: 0L), false)
            flightPassengerBook.placeOfBirth = it.placeOfBirth
            bookList.add(flightPassengerBook)
        }
        return bookList
    }

    /**
     * A null context yields an empty name instead of failing.
     */
    override fun getDisplayName(context: Context?): String {
        return context?.getString(StringRes.ap_tourism_airplane_ticket_label).orEmpty()
    }

    /**
     * Checks run in field order: move flight first, then email, then mobile, and the first null
     * one throws NullPointerException. Optional values (return flight, discount, amounts) are
     * copied only when non-null, leaving the body's defaults otherwise.
     */
    override fun createExtraData(): ApiExtraData {
        return FlightRequestExtraData().apply {
            purchaseDomesticFlightLog=this@FlightPurchaseTicketRequest.purchaseDomesticFlightLog
            version = VERSION
            tripId = this@FlightPurchaseTicketRequest.tripId
            departureFlightData =
                moveFlightData ?: throw NullPointerException("Move data can not be null")
            // Only whether returnFlightData is null decides if "rfi" is filled; isRoundTrip is not
            // consulted here.
            this@FlightPurchaseTicketRequest.returnFlightData?.let {
                returnFlightData = it
            }
            this.email =
                this@FlightPurchaseTicketRequest.email
                    ?: throw NullPointerException("Email can not be null")
            this.contactMobile =
                this@FlightPurchaseTicketRequest.mobile
                    ?: throw NullPointerException("Mobile number can not be null")
            passengers = getPassengerBookList()
            this.serverData = flightServerData

            isDataChanged = this@FlightPurchaseTicketRequest.isDataChanged
            // With no discount code, couponData keeps its null default.
            this@FlightPurchaseTicketRequest.discountCode?.let {
                this.couponData = it
            }
            this@FlightPurchaseTicketRequest.payableTotalAmount?.let {
                payableTotalAmount = it
            }
            this@FlightPurchaseTicketRequest.originalTotalAmount?.let {
                originalTotalAmount = it
            }
            isNewDesign = this@FlightPurchaseTicketRequest.isNewDesign
        }
    }

    companion object {
        /**
         * Sent in the body under "ver".
         */
        private const val VERSION = "v1"
    }

    /**
     * Inner class, so each instance is tied to the request that created it.
     */
    inner class FlightRequestExtraData : ApiExtraData() {
        @SerializedName("ver")
        lateinit var version: String

        /*Purchase trip code*/
        @SerializedName("tri")
        var tripId: Long = 0

        /*Move part flight information*/
        @SerializedName("dfi")
        lateinit var departureFlightData: FlightSearchItem

        @SerializedName("rfi")
        lateinit var returnFlightData: FlightSearchItem

        /*Contact information*/
        @SerializedName("eml")
        lateinit var email: String

        @SerializedName("mbl")
        lateinit var contactMobile: String

        /*Passenger information*/
        @SerializedName("pas")
        lateinit var passengers: ArrayList<FlightPassengerBook>

        /*Flight server data which is necessary for purchase */
        @SerializedName("sda")
        lateinit var serverData: String

        /*Discount code, set only if the user entered one*/
        @SerializedName("cop")
        var couponData: String? = null

        @SerializedName("pta")
        var payableTotalAmount: Long? = null

        @SerializedName("ota")
        var originalTotalAmount: Long? = null

        @SerializedName("dis")
        var isDataChanged = true

        @SerializedName("ind")
        var isNewDesign = false

        @SerializedName("pdfl")
        var purchaseDomesticFlightLog = ""

        // The body is sent through toJson: the Gson form of these fields.
        override fun toJson(): JSONObject = JSONObject(Json.toJson(this))
    }

    /**
     * One passenger's booking details, with the type and document fields as 0 or 1 codes set in
     * getPassengerBookList.
     */
    inner class FlightPassengerBook : GsonSerialization {

        @SerializedName("pty")
        var type: Int = 0

        @SerializedName("ptl")
        var gender: Int = 0

        @SerializedName("fne")
        lateinit var firstNameEn: String

        @SerializedName("lne")
        lateinit var lastNameEn: String

        @SerializedName("fnf")
        lateinit var firstNameFa: String

        @SerializedName("lnf")
        lateinit var lastNameFa: String

        @SerializedName("dct")
        var documentType: Int = 0

        @SerializedName("dcn")
        lateinit var documentNumber: String

        @SerializedName("btd")
        lateinit var birthDate: String

        /**
         * The "" default is always replaced by the passenger's placeOfBirth, which may be null.
         */
        @SerializedName("btp")
        var placeOfBirth: String?=""

    }
}
