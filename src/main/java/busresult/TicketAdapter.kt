package busresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.data.remote.entity.BusTicket
import ir.welvotra.android.core.currency.CurrencyFormat

/**
 * The bus results list: per bus its company, departure time, bus type, vacant seats and price; a
 * tap hands the bus to onClick. The list is replaced as a whole (submitList) or emptied (clear).
 * isDarkTheme picks the text colour; isPersian puts the price's currency after the amount.
 */
class TicketAdapter(
    private val onClick: (BusTicket) -> Unit,
    private val isDarkTheme: Boolean,
    private val isPersian: Boolean
) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    private val tickets = ArrayList<BusTicket>()

    fun submitList(list: List<BusTicket>) {
        tickets.clear()
        tickets.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        tickets.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_ticket, parent, false))

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) = holder.bind(tickets[position])

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val company: TextView = view.findViewById(R.id.txtTicketCompany)
        private val time: TextView = view.findViewById(R.id.txtTicketTime)
        private val busType: TextView = view.findViewById(R.id.txtTicketBusType)
        private val seats: TextView = view.findViewById(R.id.txtTicketSeats)
        private val price: TextView = view.findViewById(R.id.txtTicketPrice)

        fun bind(ticket: BusTicket) {
            val color = ContextCompat.getColor(itemView.context,
                if (isDarkTheme) android.R.color.white else android.R.color.black)
            listOf(company, time, busType, seats, price).forEach { it.setTextColor(color) }
            company.text = ticket.companyName
            time.text = ticket.departureTime
            busType.text = ticket.busType
            seats.text = itemView.context.getString(R.string.ap_tourism_bus_seats, ticket.vacantSeats ?: 0)
            val amount = CurrencyFormat.getInstance().format(ticket.price).orEmpty()
            val currency = itemView.context.getString(R.string.ap_general_currency_rial)
            price.text = if (isPersian) "$amount $currency" else "$currency $amount"
            itemView.setOnClickListener { onClick(ticket) }
        }
    }
}
