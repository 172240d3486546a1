package core.app.main.mvp.flight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter
import java.util.ArrayList

/**
 * The older flight list pages' list: per flight its airline and number, departure time, seats left
 * and the payable adult fare; a tap hands the flight to [listener]. The pages append a footer row
 * (aircraft "fakeFoo"), shown as an empty row that takes no taps.
 */
class FlightListAdapter : RecyclerView.Adapter<FlightListAdapter.Holder>() {

    interface OnFlightSelectedListener {
        fun onFlightSelected(flightItem: FlightSearchItem?, airlineImageCode: View?)
    }

    var listener: OnFlightSelectedListener? = null
    val items: ArrayList<FlightSearchItem> = ArrayList()

    fun setItems(flights: ArrayList<FlightSearchItem>) {
        items.clear()
        items.addAll(flights)
        notifyDataSetChanged()
    }

    fun addItem(flight: FlightSearchItem) {
        items.add(flight)
        notifyItemInserted(items.size - 1)
    }

    private fun isFooter(flight: FlightSearchItem) = flight.aircraftName == "fakeFoo"

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val airline: TextView = view.findViewById(R.id.flight_list_airline)
        val time: TextView = view.findViewById(R.id.flight_list_time)
        val seats: TextView = view.findViewById(R.id.flight_list_seats)
        val price: TextView = view.findViewById(R.id.flight_list_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_day_row, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val flight = items[position]
        if (isFooter(flight)) {
            listOf(holder.airline, holder.time, holder.seats, holder.price).forEach { it.text = "" }
            holder.itemView.setOnClickListener(null)
            return
        }
        val context = holder.itemView.context
        holder.airline.text = listOfNotNull(flight.airlineName, flight.flightNumber).joinToString(" ")
        holder.time.text = flight.getDepartureTime() ?: ""
        holder.seats.text = context.getString(R.string.flight_list_seats_format, flight.getCapacity() ?: 0)
        holder.price.text = CurrencyFormatter.getInstance().format(flight.getFinalPrice()?.priceAdult ?: 0L)
        holder.itemView.setOnClickListener { listener?.onFlightSelected(flight, it) }
    }
}
