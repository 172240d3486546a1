package ir.welvotra.android.interflight.presentation.ticketdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.TicketDetailItem
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.interflight.domain.model.InterFlightDetailType
import ir.welvotra.android.interflight.domain.model.TicketType

/**
 * The international ticket details page's rows, one text row an item by its kind: the overview
 * (the fare for the trip's passengers and the server's details text), each leg's title (its
 * cities, going or return), each stop's flight (airline, flight number, times, class) and each
 * leg's close (its airlines and baggage).
 */
class TicketDetailsAdapter(
    private val ticketType: TicketType?,
    private val totalCount: Int,
    private val adultCount: Int,
    private val childCount: Int,
    private val infantCount: Int,
    private val isPersian: Boolean
) : RecyclerView.Adapter<TicketDetailsAdapter.Holder>() {

    private val items = ArrayList<TicketDetailItem>()

    fun setItems(list: List<TicketDetailItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemViewType(position: Int) = items[position].type.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_if_ticket_detail, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.text.context
        holder.text.text = when (item.type) {
            InterFlightDetailType.OverInfo -> {
                val proposal = item.overInfo?.proposal
                context.getString(R.string.ap_tourism_inter_flight_detail_fare, adultCount, childCount, infantCount,
                    String.format(java.util.Locale.US, "%,d", proposal?.payableTotalPrice ?: 0L)) +
                    (item.overInfo?.description?.let { "\n$it" } ?: "")
            }
            InterFlightDetailType.GroupTitleWent, InterFlightDetailType.GroupTitleReturn ->
                "${item.group?.originCityLabel} - ${item.group?.destinationCityLabel}  ${item.group?.departureDateObject?.getDate(isPersian) ?: item.group?.departureDateTime.orEmpty()}"
            InterFlightDetailType.GroupSubtitle ->
                listOfNotNull(item.group?.routeSummary, item.group?.baggageAllowance).joinToString("  ")
            InterFlightDetailType.GeneralFooter -> ""
            else -> item.stop?.let {
                "${it.airlineName.orEmpty()} ${it.flightNumber.orEmpty()}  ${it.originCode.orEmpty()} ${it.departureTime.orEmpty()} - ${it.destinationCode.orEmpty()} ${it.arrivalTime.orEmpty()}  ${it.classCode.orEmpty()}"
            }.orEmpty()
        }
    }
}
