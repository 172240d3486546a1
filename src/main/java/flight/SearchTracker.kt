package flight

import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import com.cyvirel.app.mvp.flight.internationalflight.model.VaccineProductId
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/**
 * The older international flight search's state, shared by its pages: the search's trip id, the
 * proposal picked from the search's results, the search's server data ("sda", renewed by later
 * answers) and the passengers picked for the ticket; for the purchase, the search's trip model,
 * the last payment's data (JSON, "" before the first attempt), the extra products picked, whether
 * a changed price was accepted, and the link's "ido" flag.
 */
class SearchTracker private constructor() {
    private var proposal: InterFlightProposalItem? = null
    private var serverData: String? = null
    private var tripId: Long = 0
    private val passengers = ArrayList<PassengerInfo>()
    private var searchModel: FlightSearchTripModel? = null
    private var lastPaymentData: String = ""
    private var extraData: ArrayList<VaccineProductId>? = null
    private var priceAccepted: Boolean = false
    private var idoFlag: String? = null
    private var sourceType: SourceType = SourceType.USER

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

    fun searchModel(): FlightSearchTripModel? = searchModel

    fun updateSearchModel(model: FlightSearchTripModel?) {
        searchModel = model
    }

    fun lastPaymentData(): String = lastPaymentData

    fun updateLastPaymentData(data: String?) {
        lastPaymentData = data ?: ""
    }

    fun extraData(): ArrayList<VaccineProductId>? = extraData

    fun updateExtraData(data: ArrayList<VaccineProductId>?) {
        extraData = data
    }

    fun priceAccepted(): Boolean = priceAccepted

    fun markPriceAccepted(accepted: Boolean) {
        priceAccepted = accepted
    }

    fun idoFlag(): String? = idoFlag

    fun updateIdoFlag(flag: String?) {
        idoFlag = flag
    }

    /** Forgets the search: its model, trip id, proposal and server data. */
    fun resetSearchData() {
        searchModel = null
        proposal = null
        serverData = null
        tripId = 0
        idoFlag = null
    }

    /** Forgets the purchase: passengers, extra products, last payment data and the price answer. */
    fun resetPurchaseData() {
        passengers.clear()
        extraData = null
        lastPaymentData = ""
        priceAccepted = false
    }

    /** Where the search came from (a link, the user); the older flight search form sets it. */
    fun setSourceType(type: SourceType) {
        sourceType = type
    }

    fun getSourceType(): SourceType = sourceType

    /** Forgets the search (the session ended, by the user or otherwise). */
    fun reset(source: SourceType) {
        resetSearchData()
        resetPurchaseData()
    }

    companion object {
        @JvmField
        val tracker = SearchTracker()
    }
}
