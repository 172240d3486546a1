package purchase

import android.content.Context
import android.content.Intent
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest
import com.cyvirel.app.mvp.flight.model.TripType
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import reflection.ClassResolver
import java.util.Date

/**
 * Builds the payment screen's intent (ActivityResolver -1000) for an international flight ticket
 * purchase: the summary's proposal (its JSON, same keys), trip id, passengers, contact, report texts
 * and price as an InterFlightPurchaseRequest. tripWay is 1 one way, 2 round trip, 3 multi-city. The
 * amount charged is payableAmount.
 */
class IntentFactoryProvider private constructor() {

    fun createPaymentIntent(
        amount: Long,
        email: String,
        mobile: String,
        serverData: String,
        tripInfo: String,
        flightType: String,
        departureDate: Date,
        departDateInfo: String,
        nextDate: String,
        finalDate: String,
        cityNames: String,
        departDate: String,
        multiNextDate: String,
        multiFinalDate: String,
        enteredCode: String?,
        payableAmount: Long,
        originalAmount: Long,
        returnDateInfo: String,
        returnDate: String,
        tripWay: Int,
        extras: ArrayList<String>,
        discountCode: String?,
        discountId: Long?,
        passengers: ArrayList<PassengerInfo>,
        proposalJson: String,
        tripId: Long,
        tripKey: String?,
        context: Context,
        appNavigation: ClassResolver,
        airlineCode: String?,
        destinationName: String?,
        destinationCode: String?,
        originCode: String?,
        originCity: String?,
        destinationCity: String?,
        moveDate: Date?,
        departureDay: Date?,
        passengerPack: PassengerPack?
    ): Intent {
        val request = InterFlightPurchaseRequest(passengers, tripId, Json.fromJson(proposalJson, InterFlightProposalItem::class.java))
        request.email = email
        request.mobile = mobile
        request.flightServerData = serverData
        request.tripInfo = tripInfo
        request.directionInfo = flightType
        request.cityNames = cityNames
        request.selectedDate = departureDate
        // Sent as the payable and the original totals ("pta", "ota"), as the payment callback sets them on a price change.
        request.departureTime = payableAmount
        request.returnTime = originalAmount
        request.departureInfo = departDateInfo
        request.flightInfo = nextDate
        request.routeInfo = finalDate
        request.contactInfo = departDate
        request.bookingInfo = multiNextDate
        request.paymentInfo = multiFinalDate
        request.returnDateInfo = returnDateInfo
        request.returnDateWithFormat = returnDate
        request.discountCode = discountCode
        request.tripType = when (tripWay) {
            1 -> TripType.InterFlightOneWay
            2 -> TripType.InterFlightTwoWay
            else -> TripType.InterFlightMultiWay
        }
        request.newDesign = true
        request.setAmount(payableAmount)

        val intent = Intent(context, appNavigation.resolveClass(-1000))
        request.putIntoIntent(intent)
        return intent
    }

    companion object {
        private val instance = IntentFactoryProvider()

        @JvmStatic
        fun getInstance(): IntentFactoryProvider = instance
    }
}
