package flight.android.app.feature.core.ticketresult.roundtrip

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mobile.client.android.flight.data.repository.PassengerRepository
import flight.android.app.feature.core.data.source.model.FetchError
import java.util.IdentityHashMap
import tr.com.telriro.android.flight.data.entity.FlightGroup
import tr.com.telriro.android.flight.data.entity.FlightProposalItem
import tr.com.telriro.android.flight.data.entity.RequestData
import tr.com.telriro.android.flight.data.entity.Ticket
import tr.com.telriro.android.flight.data.entity.TicketType
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity

/**
 * The flight results page's model: the flights the screen's search found (the search the form
 * started, or again for other days), whether it runs, and why it failed. Moving the departure or
 * return day a day on or back searches again.
 */
class RoundTripTicketResultViewModel(private val repository: PassengerRepository) : ViewModel() {

    private val tickets = MediatorLiveData<List<FlightProposalItem>>().apply {
        addSource(repository.ticketsLive()) { if (it != null) value = it }
    }
    private val error = MediatorLiveData<FetchError>().apply {
        addSource(repository.searchErrorLive()) { if (it != null) value = FetchError(it.ifEmpty { null }) }
    }
    private val proposals = IdentityHashMap<Ticket, FlightProposalItem>()

    fun getRequestData(): MutableLiveData<RequestData> = repository.requestDataLive()

    fun getLoading(): LiveData<Boolean> = repository.searchingLive()

    fun getTickets(): LiveData<List<FlightProposalItem>> = tickets

    fun getError(): LiveData<FetchError> = error

    /** Searches the request's flights (not again while the same search runs or was answered). */
    fun searchTickets() {
        repository.searchErrorLive().value = null
        repository.search()
    }

    fun nextDepartureDay() = moveDeparture { it.nextDay }

    fun previousDepartureDay() = moveDeparture { it.previousDay }

    fun nextReturnDay() = moveReturn { it.nextDay }

    fun previousReturnDay() = moveReturn { it.previousDay }

    private fun moveDeparture(step: (DayEntity) -> DayEntity) {
        val leg = getRequestData().value?.dataPacks?.get(0) ?: return
        leg.departureDay = leg.departureDay?.let(step) ?: return
        changed()
    }

    private fun moveReturn(step: (DayEntity) -> DayEntity) {
        val data = getRequestData().value ?: return
        data.arrivalDay = data.arrivalDay?.let(step) ?: return
        changed()
    }

    /** The days chosen in the day picker: each leg's departure and the return day. */
    fun updateDates(days: SparseArray<DayEntity>, returnDay: DayEntity?) {
        val data = getRequestData().value ?: return
        for (i in 0 until days.size()) {
            data.dataPacks.get(days.keyAt(i))?.departureDay = days.valueAt(i)
        }
        if (returnDay != null) data.arrivalDay = returnDay
        changed()
    }

    private fun changed() {
        getRequestData().value = getRequestData().value
        searchTickets()
    }

    /** How the list shows the flights: the searched trip's type (a round trip shows each flight's leg back). */
    fun getAdapterConfig(): TicketType? = getRequestData().value?.ticketType

    /**
     * The rows of [items] as the results list shows them ([config] as [getAdapterConfig] gives it):
     * each leg's times, airports, duration and stops (the return leg's for a round trip), the price
     * to pay, the cheapest marked the best offer.
     */
    fun toTickets(config: TicketType?, items: List<FlightProposalItem>): MutableList<Ticket> {
        proposals.clear()
        val roundTrip = config == TicketType.RoundTrip
        val cheapest = items.mapNotNull { it.payablePrice }.minOrNull()
        return items.map { item ->
            val out = item.tripGroups?.getOrNull(0)
            val back = if (roundTrip) item.tripGroups?.getOrNull(1) else null
            Ticket(
                (item.payablePrice ?: 0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                timeOf(out?.departureDateTime), out?.originCode.orEmpty(), timeOf(out?.arrivalDateTime),
                out?.destinationCode.orEmpty(), durationOf(out), out?.numberOfStops ?: 0, logosOf(out),
                item.payablePrice != null && item.payablePrice == cheapest, item.isRefundable == false, back != null,
                back?.let { timeOf(it.departureDateTime) }, back?.originCode, back?.let { timeOf(it.arrivalDateTime) },
                back?.destinationCode, back?.let { durationOf(it) }, back?.let { logosOf(it) }, back?.numberOfStops
            ).also { proposals[it] = item }
        }.toMutableList()
    }

    /** The flight a row of [toTickets] shows. */
    fun proposalOf(ticket: Ticket): FlightProposalItem? = proposals[ticket]

    /** The time of a "yyyy-MM-dd HH:mm" date-time ("" when there is none). */
    private fun timeOf(dateTime: String?): String = dateTime?.substringAfter(' ', dateTime).orEmpty()

    /** The leg's duration as the service describes it, else from its minutes ("3h 05m"). */
    private fun durationOf(group: FlightGroup?): String {
        group?.durationDescription?.let { return it }
        val minutes = group?.durationTime ?: return ""
        return "%dh %02dm".format(minutes / 60, minutes % 60)
    }

    private fun logosOf(group: FlightGroup?): List<Int> = group?.details.orEmpty().map { it.imageId }.filter { it != 0 }
}
