package op

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/** What a flight purchase is made of (the summary compares its JSON with the last one paid for). */
data class TripRequest(
    val departTicket: DomesticTicketItem,
    val returnTicket: DomesticTicketItem?,
    val departureDay: Date,
    val returnDay: Date?,
    val passengers: ArrayList<PassengerInfo>
)
