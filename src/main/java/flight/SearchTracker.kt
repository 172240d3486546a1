package flight

import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/**
 * The older international flight search's state, shared by its pages: the search's trip id, the
 * proposal picked from the search's results, the search's server data ("sda", renewed by later
 * answers) and the passengers picked for the ticket.
 */
class SearchTracker private constructor() {
    private var proposal: InterFlightProposalItem? = null
    private var serverData: String? = null
    private var tripId: Long = 0
    private val passengers = ArrayList<PassengerInfo>()

    fun selectedProposal(): InterFlightProposalItem? = proposal

    fun selectProposal(proposal: InterFlightProposalItem?) {
        this.proposal = proposal
    }

    fun serverData(): String? = serverData

    fun updateServerData(serverData: String?) {
        this.serverData = serverData
    }

    fun tripId(): Long = tripId

    fun updateTripId(tripId: Long?) {
        this.tripId = tripId ?: 0
    }

    fun selectedPassengers(): ArrayList<PassengerInfo> = ArrayList(passengers)

    fun selectPassengers(list: List<PassengerInfo>?) {
        passengers.clear()
        passengers.addAll(list.orEmpty())
    }

    /** Forgets the search (the session ended, by the user or otherwise). */
    fun reset(source: SourceType) {
        proposal = null
        serverData = null
        tripId = 0
        passengers.clear()
    }

    companion object {
        @JvmField
        val tracker = SearchTracker()
    }
}
