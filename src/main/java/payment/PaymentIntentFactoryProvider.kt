package payment

import android.content.Context
import android.content.Intent
import busmodel.PassengerItem
import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest
import ir.welvotra.android.core.json.Json
import reflection.ClassResolver

/**
 * Builds the payment screen's intent (ActivityResolver -1000) for a bus ticket purchase: the
 * summary page's trip, seats, passengers, contact and price as a BusPurchaseTicketRequest, put into
 * the intent as the other callers of that screen put their requests. The amount to pay is the fare
 * (after a granted discount); amount is the price before it.
 */
class PaymentIntentFactoryProvider private constructor() {

    fun createIntent(
        context: Context,
        appNav: ClassResolver,
        channel: String,
        deviceId: Long,
        itemValue: String,
        name: String,
        gender: Int,
        numberOfTickets: List<Int>,
        mail: String?,
        phone: String,
        extras: List<String>,
        fare: Long,
        amount: Long,
        title: String,
        tripInfo: String,
        dateTime: String,
        tripDate: String,
        cityNames: String,
        discountCode: String?,
        passengers: ArrayList<PassengerItem>,
        route: String?
    ): Intent {
        val request = BusPurchaseTicketRequest().apply {
            version = channel
            tripId = deviceId
            busInfo = Json.fromJson(itemValue, BusInfoItem::class.java)
            passengerName = name
            generation = gender
            seatStatuses = numberOfTickets
            email = mail
            contactMobile = phone
            tokens = extras
            payableTotalAmount = fare
            originalTotalAmount = amount
            serverData = title
            this.tripInfo = tripInfo
            moveDateWithFormat = dateTime
            moveDateInfo = tripDate
            referenceCode = route ?: cityNames
            this.discountCode = discountCode
            this.passengers = passengers
            newDesign = true
            setAmount(fare)
        }
        val intent = Intent(context, appNav.resolveClass(-1000))
        request.putIntoIntent(intent)
        return intent
    }

    companion object {
        private val instance = PaymentIntentFactoryProvider()

        @JvmStatic
        fun getInstance(): PaymentIntentFactoryProvider = instance
    }
}
