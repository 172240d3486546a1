/*
 * Holds the inputs of a bus ticket purchase and, through createExtraData, copies the ones sent to
 * the server into an inner Gson-annotated object whose toJson forms the request body with short
 * keys. The display strings and referenceCode are not copied; they feed the report, and
 * discountCode is sent only as couponData when set.
 */
package com.cyvirel.app.models.busticket

import com.dorlerio.aspardproject.app.R.string as StringRes
import busmodel.PassengerItem
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.network.api.ApiExtraData
import api.request.RequestType
import org.json.JSONObject

/**
 * Purchase Bus ticket request
 */
class BusPurchaseTicketRequest
/**
 * Instantiates a new Purchase bus ticket request.
 */
: AbsRequest(RequestType.PurchaseBusTicket, StringRes.ap_tourism_bus_ticket_label) {

    // information about tripId
    var tripId: Long = 0

    // Sent whole under "dbs", so the trip's own short keys nest inside the request body.
    var busInfo: BusInfoItem? = null
    // Passenger name
    var passengerName: String? = null
    // bus seats status
    var seatStatuses: List<Int>? = null
    // user email
    var email: String? = null
    // user phone number
    var contactMobile: String? = null
    // payment unique token
    var tokens: List<String>? = null

    // store server data: the payment base's serverData
    //Trip info with style
    var tripInfo: String? = null
    //Move Date text with format
    var moveDateWithFormat: String? = null
    //Move Date info with style
    var moveDateInfo: String? = null

    var referenceCode: String? = null

    var newDesign: Boolean = false

    var discountCode: String? = null

    var passengers: ArrayList<PassengerItem>? = null

    // Sent as "ver"; stays "v1" unless a caller changes it.
    var version: String = "v1"

    var generation: Int? = 0

    // Both totals start at 0 and are copied as they are, null included, into "pta" and "ota".
    var payableTotalAmount: Long? = 0
    var originalTotalAmount: Long? = 0

    // Mirrors the outer request's fields under short JSON keys and is filled by createExtraData.
    inner class BusRequestExtraData : ApiExtraData() {
        @SerializedName("tri")
        var tripId: Long = 0
        @SerializedName("dbs")
        var busInfo: BusInfoItem? = null
        @SerializedName("nam")
        var passengerName: String? = null
        @SerializedName("sts")
        var seatStatuses: List<Int>? = null
        @SerializedName("eml")
        var email: String? = null
        @SerializedName("mbl")
        var contactMobile: String? = null
        @SerializedName("tkn")
        var tokens: List<String>? = null
        @SerializedName("sda")
        var serverData: String? = null
        @SerializedName("ind")
        var newDesign: Boolean = false
        @SerializedName("cop")
        var couponData: String? = null
        @SerializedName("psgs")
        var passengers: ArrayList<PassengerItem>? = null

        @SerializedName("ver")
        var version: String = "v1"

        @SerializedName("gen")
        var generation: Int? = 0

        @SerializedName("pta")
        var payableTotalAmount: Long? = 0

        @SerializedName("ota")
        var originalTotalAmount: Long? = 0

        // The body is sent through toJson: the Gson form of these fields.
        override fun toJson(): JSONObject = JSONObject(Json.toJson(this))
    }

    // Makes a fresh snapshot on each call from the request's current values, so edits made
    // afterwards reach the server only through another call; serverData comes from the inherited
    // request state.
    override fun createExtraData(): ApiExtraData {
        val busExtra = BusRequestExtraData()
        busExtra.version = version
        busExtra.tripId = tripId
        busExtra.busInfo = busInfo
        busExtra.passengerName = passengerName
        busExtra.generation = generation
        busExtra.seatStatuses = seatStatuses
        busExtra.email = email
        busExtra.contactMobile = contactMobile
        busExtra.tokens = tokens
        busExtra.payableTotalAmount = payableTotalAmount
        busExtra.originalTotalAmount = originalTotalAmount
        busExtra.serverData = serverData
        busExtra.newDesign = newDesign
        // With no discount code, couponData keeps its null default instead of being overwritten.
        discountCode?.let { busExtra.couponData = it }
        busExtra.passengers = passengers
        return busExtra
    }
}
