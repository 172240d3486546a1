package rp

import android.content.Context
import android.content.Intent
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.google.gson.Gson
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.tourism.flight.DomesticFlightPaymentProcessCallback
import reflection.ClassResolver
import java.util.Date

/** Opens the payment screen for a domestic flight ticket purchase. */
class FlightNavigation private constructor() {

    /**
     * The payment screen (-1000) with the trip's purchase request (FlightPurchaseTicketRequest):
     * the flights as their JSON, the trip id, the buyer's contact, the trip's server data, the
     * report's texts, the amounts and the passengers, with its payment callback. The amount charged is payableAmount.
     */
    fun createIntent(
        departJson: String,
        returnJson: String,
        tripId: Long,
        email: String?,
        mobile: String,
        serverData: String,
        tripInfo: String,
        directionInfo: String,
        moveDate: Date?,
        moveDateInfo: String,
        returnDateInfo: String,
        cityNames: String,
        moveDateWithFormat: String,
        returnDateWithFormat: String,
        discountCode: String?,
        payableAmount: Long,
        originalAmount: Long,
        extra: Int,
        context: Context,
        appNavigation: ClassResolver,
        isDataChanged: Boolean,
        isRoundTrip: Boolean?,
        passengers: ArrayList<PassengerInfo>,
        passengerPack: PassengerPack?,
        origin: DomesticAirportServerModel?,
        destination: DomesticAirportServerModel?,
        extraFee: String,
        enteredCode: String?,
        returnDate: Date?
    ): Intent {
        val gson = Gson()
        val request = FlightPurchaseTicketRequest(passengers, tripId)
        request.email = email
        request.mobile = mobile
        request.flightServerData = serverData
        request.discountCode = discountCode
        request.isDataChanged = isDataChanged
        request.payableTotalAmount = payableAmount
        request.originalTotalAmount = originalAmount
        request.moveDate = moveDate
        request.moveFlightData = gson.fromJson(departJson, FlightSearchItem::class.java)
        request.isRoundTrip = isRoundTrip == true
        if (request.isRoundTrip) {
            request.returnFlightData = gson.fromJson(returnJson, FlightSearchItem::class.java)
        }
        request.cityNames = cityNames
        request.tripInfo = tripInfo
        request.moveDateInfo = moveDateInfo
        request.returnDateInfo = returnDateInfo
        request.directionInfo = directionInfo
        request.moveDateWithFormat = moveDateWithFormat
        request.returnDateWithFormat = returnDateWithFormat
        request.isNewDesign = true
        request.setAmount(payableAmount)

        val intent = Intent(context, appNavigation.resolveClass(-1000))
        request.putIntoIntent(intent)
        // The purchase's payment callback (price changes, the trip's server data, the buyer's contact).
        intent.putExtra("paymentTaskKey", DomesticFlightPaymentProcessCallback())
        return intent
    }

    companion object {
        @JvmStatic
        fun intentBuilder() = FlightNavigation()
    }
}
