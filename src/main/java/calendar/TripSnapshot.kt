package calendar

import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/** What an international flight purchase is made of (the summary compares its JSON with the last one paid for). */
data class TripSnapshot(
    val proposal: InterFlightProposalItem,
    val departureDate: Date,
    val nextDate: Date?,
    val finalDate: Date?,
    val returnDate: Date?,
    val passengers: ArrayList<PassengerInfo>
)
