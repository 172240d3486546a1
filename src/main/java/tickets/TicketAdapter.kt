package tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

/**
 * The flight results list: per flight its airline, departure (and landing) time, flight number,
 * seats left and adult fare; a tap hands the flight to onTicketClick. The list is replaced as a
 * whole (setTickets) or emptied (clearTickets). isPersian puts the currency after the amount;
 * isReturn marks the return leg's list (the rows read the same).
 */
class TicketAdapter(
    private val onTicketClick: (DomesticTicketItem) -> Unit,
    private val isPersian: Boolean,
    private val isReturn: Boolean
) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    private val tickets = ArrayList<DomesticTicketItem>()

    fun setTickets(list: List<DomesticTicketItem>) {
        tickets.clear()
        tickets.addAll(list)
        notifyDataSetChanged()
    }

    fun clearTickets() {
        tickets.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_domestic_ticket, parent, false))

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) = holder.bind(tickets[position])

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val airline: TextView = view.findViewById(R.id.txtTicketAirline)
        private val time: TextView = view.findViewById(R.id.txtTicketTime)
        private val flightNumber: TextView = view.findViewById(R.id.txtTicketFlightNumber)
        private val seats: TextView = view.findViewById(R.id.txtTicketSeats)
        private val price: TextView = view.findViewById(R.id.txtTicketPrice)

        fun bind(ticket: DomesticTicketItem) {
            airline.text = ticket.shortAirlineName
            time.text = "${ticket.departureTime} - ${ticket.landingTime}"
            flightNumber.text = ticket.flightNumber
            seats.text = itemView.context.getString(R.string.ap_tourism_flight_seats, ticket.remainCount ?: 0)
            val amount = CurrencyFormat.getInstance().format(ticket.payablePrice?.priceAdult ?: 0L).orEmpty()
            val currency = itemView.context.getString(R.string.ap_general_currency_rial)
            price.text = if (isPersian) "$amount $currency" else "$currency $amount"
            itemView.setOnClickListener { onTicketClick(ticket) }
        }
    }
}
