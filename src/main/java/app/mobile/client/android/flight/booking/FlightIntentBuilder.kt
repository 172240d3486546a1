package app.mobile.client.android.flight.booking

import android.content.Context
import android.content.Intent
import reflection.ClassResolver
import tr.com.telriro.android.flight.data.entity.FlightProposalItem
import tr.com.telriro.android.flight.data.entity.Passenger
import tr.com.telriro.android.flight.data.entity.TicketType
import java.util.Date

/**
 * The flight pages' way into the app's payment screen (navigation id -1000): the booking of the
 * chosen ticket for the chosen passengers, as a flight purchase request to pay.
 */
class FlightIntentBuilder {

    /**
     * The payment screen for the booking. The amount to pay is the fare's payment amount, else its
     * total, else the ticket's payable price, else the sum of the age groups' fares; it is fixed.
     */
    fun createIntent(
        fare: Long?,
        totalAmount: Long?,
        paymentAmount: Long?,
        payablePrice: Long?,
        originPrice: Long?,
        email: String,
        mobile: String,
        departureDate: Date,
        departure: String?,
        returnDay: String,
        tripTitle: String,
        serverData: String,
        route: String,
        ticketType: TicketType?,
        passengers: ArrayList<Passenger>,
        tripId: Long,
        proposal: FlightProposalItem,
        context: Context,
        appNavigation: ClassResolver
    ): Intent {
        val request = FlightPurchaseRequest(tripId, proposal.flightProposalId, passengers).also {
            it.email = email
            it.mobile = mobile
            it.flightServerData = serverData
            it.ticketType = ticketType?.name
            it.departureTime = departureDate.time
            it.departureInfo = departure
            it.returnDateInfo = returnDay
            it.tripInfo = tripTitle
            it.routeInfo = route
            it.originPrice = originPrice
        }
        request.setAmount(paymentAmount ?: totalAmount ?: payablePrice ?: fare)
        request.setAmountFieldDisabled(true)
        request.setName(tripTitle)
        return Intent(context, appNavigation.resolveClass(-1000)).also { request.putIntoIntent(it) }
    }
}

/** Hands out the flight pages' [FlightIntentBuilder]. */
object FlightIntentProvider {
    @JvmStatic
    fun provide(): FlightIntentBuilder = FlightIntentBuilder()
}
