package flight

import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem

/**
 * The older international flight search's state, shared by its pages: the proposal picked from
 * the search's results and the search's server data ("sda", renewed by later answers).
 */
class SearchTracker private constructor() {
    private var proposal: InterFlightProposalItem? = null
    private var serverData: String? = null

    fun selectedProposal(): InterFlightProposalItem? = proposal

    fun selectProposal(proposal: InterFlightProposalItem?) {
        this.proposal = proposal
    }

    fun serverData(): String? = serverData

    fun updateServerData(serverData: String?) {
        this.serverData = serverData
    }

    companion object {
        @JvmField
        val tracker = SearchTracker()
    }
}
