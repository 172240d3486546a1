package tickets

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.domain.model.TicketType

/**
 * The international flight results: one row a flight with its airline and flight number, the
 * departure and arrival of each leg the trip kind (typeWay) shows, its stops and its total price.
 * A tap hands the flight to onClick. The rows use the given typeface.
 */
class TicketListAdapter(
    private val onClick: (InterFlightProposalItem) -> Unit,
    private val activity: Activity,
    private val typeWay: TicketType,
    private val isPersian: Boolean,
    private val theme: Int,
    private val typeface: Typeface?
) : RecyclerView.Adapter<TicketListAdapter.Holder>() {

    private val items = ArrayList<InterFlightProposalItem>()

    fun setTickets(list: List<InterFlightProposalItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val airline: TextView = view.findViewById(R.id.txtTicketAirline)
        val flightNumber: TextView = view.findViewById(R.id.txtTicketFlightNumber)
        val time: TextView = view.findViewById(R.id.txtTicketTime)
        val stops: TextView = view.findViewById(R.id.txtTicketStops)
        val price: TextView = view.findViewById(R.id.txtTicketPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_international_ticket, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val legs = if (typeWay == TicketType.OneWay) item.tripGroups?.take(1) else item.tripGroups
        val first = item.tripGroups?.firstOrNull()?.details?.firstOrNull()
        holder.airline.text = first?.airlineName
        holder.flightNumber.text = first?.flightNumber
        holder.time.text = legs.orEmpty().joinToString("\n") { "${it.departureDateTime.orEmpty()} - ${it.arrivalDateTime.orEmpty()}" }
        holder.stops.text = legs.orEmpty().joinToString(" / ") { (it.numberOfStops ?: 0).toString() }
        holder.price.text = String.format(java.util.Locale.US, "%,d", item.payableTotalPrice ?: 0L)
        listOf(holder.airline, holder.flightNumber, holder.time, holder.stops, holder.price).forEach { it.typeface = typeface }
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
