package calendar

import ir.welvotra.android.interflight.data.remote.entity.InterFlightDetail
import ir.welvotra.android.interflight.data.remote.entity.InterFlightGroup
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.domain.model.DataPack
import ir.welvotra.android.interflight.domain.model.InterFlightDetailType

/**
 * One row of the international ticket details page: its kind, and what the kind shows (the
 * overview, the leg, the stop) with the index of its leg.
 */
class TicketDetailItem(
    val type: InterFlightDetailType,
    val overInfo: FlightSearchUseCase?,
    val group: InterFlightGroup?,
    val stop: InterFlightDetail?,
    val groupIndex: Int?
)

/**
 * The overview row of the international ticket details page (the page names it
 * FlightSearchUseCase): the server's details text ("DTD"), the picked flight and the trip's legs.
 */
class FlightSearchUseCase(
    val description: String?,
    val proposal: InterFlightProposalItem?,
    val dataPacks: ArrayList<DataPack>?
)
