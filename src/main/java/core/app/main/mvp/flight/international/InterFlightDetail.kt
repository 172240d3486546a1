package core.app.main.mvp.flight.international

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightDetailData
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightDetailType
import com.dorlerio.aspardproject.app.R
import flight.SearchTracker
import flightdetail.FlightOverInfo

/** The details page of the older international flight purchase. */
interface InterFlightDetailView : MvpView

abstract class InterFlightDetailPresenter : BasePresenter<InterFlightDetailView>() {
    /** The rows of the picked proposal's details, in the order they are shown. */
    abstract fun getFlightDetails(): List<InterFlightDetailData>
}

/**
 * Lays out the proposal picked in the search (SearchTracker) as rows: one overview row, then for
 * each of its groups (the going leg first, then the return leg) a title row, its flights (alone,
 * or top, middle and bottom when there are stops) and a closing row.
 */
class InterFlightDetailPresenterImpl : InterFlightDetailPresenter() {

    override fun getFlightDetails(): List<InterFlightDetailData> {
        val items = ArrayList<InterFlightDetailData>()
        val proposal = SearchTracker.tracker.selectedProposal() ?: return items
        val groups = proposal.tripGroups ?: return items
        val firstFlight = groups.firstOrNull()?.details?.firstOrNull()
        items.add(InterFlightDetailData(InterFlightDetailType.OverInfo,
            FlightOverInfo(firstFlight?.departureDateDesc, null, null), null, null))
        groups.forEachIndexed { index, group ->
            val title = if (index == 0) InterFlightDetailType.GroupTitleWent else InterFlightDetailType.GroupTitleReturn
            items.add(InterFlightDetailData(title, null, group, null))
            val stops = group.details ?: return@forEachIndexed
            stops.forEachIndexed { i, stop ->
                val type = when {
                    stops.size == 1 -> InterFlightDetailType.StopInfoAlone
                    i == 0 -> InterFlightDetailType.StopInfoTop
                    i == stops.size - 1 -> InterFlightDetailType.StopInfoBottom
                    else -> InterFlightDetailType.StopInfoMiddle
                }
                items.add(InterFlightDetailData(type, null, group, stop))
            }
            items.add(InterFlightDetailData(InterFlightDetailType.GroupSubtitle, null, group, null))
        }
        return items
    }
}

/**
 * The details rows, one text row each by its kind: the trip's date, each leg's title (its cities
 * and departure), each flight (airline, number, airports and times, class) and each leg's close
 * (its duration and baggage).
 */
class InterFlightDetailAdapter : RecyclerView.Adapter<InterFlightDetailAdapter.Holder>() {

    private val items = ArrayList<InterFlightDetailData>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun addDetails(details: List<InterFlightDetailData>?) {
        val start = items.size
        items.addAll(details.orEmpty())
        notifyItemRangeInserted(start, items.size - start)
    }

    override fun getItemViewType(position: Int) = items[position].detailType.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_if_ticket_detail, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val group = item.flightGroup
        holder.text.text = when (item.detailType) {
            InterFlightDetailType.OverInfo -> item.overInfo?.dateDescription.orEmpty()
            InterFlightDetailType.GroupTitleWent, InterFlightDetailType.GroupTitleReturn ->
                "${group?.originCityName.orEmpty()} - ${group?.destinationCityName.orEmpty()}  ${group?.departureDateTime.orEmpty()}"
            InterFlightDetailType.GroupSubtitle ->
                listOfNotNull(group?.detailDurationDescription, group?.baggageAllowance).joinToString("  ")
            InterFlightDetailType.GeneralFooter -> ""
            else -> item.relatedDetailInfo?.let {
                "${it.airlineName.orEmpty()} ${it.flightNumber.orEmpty()}  ${it.originCode.orEmpty()} ${it.departureTime.orEmpty()} - " +
                    "${it.destinationCode.orEmpty()} ${it.arrivalTime.orEmpty()}  ${it.classCode.orEmpty()}"
            }.orEmpty()
        }
    }
}
