package flightdetail

import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.domain.model.DataPack

/** What the overview row of the ticket details shows: the trip date text, the ticket and its legs. */
data class FlightOverInfo(
    val dateDescription: String?,
    val proposal: InterFlightProposalItem?,
    val dataPacks: List<DataPack>?
)
