package com.cyvirel.app.mvp.flight

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter

/**
 * The international results page's list: each flight's legs (route, departure) and its total for
 * the passengers (rows like InterSearchFragment's); a round trip's rows show both legs. A tapped
 * row is reported to the listener.
 */
class InterFlightResultAdapter(private val context: Context, private val isRoundTrip: Boolean) :
    RecyclerView.Adapter<InterFlightResultAdapter.Holder>() {

    interface Listener {
        fun onProposalSelected(item: InterFlightProposalItem)
    }

    var flightItems: MutableList<InterFlightProposalItem> = mutableListOf()
    var listener: Listener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val airline: TextView = view.findViewById(R.id.flight_list_airline)
        val time: TextView = view.findViewById(R.id.flight_list_time)
        val seats: TextView = view.findViewById(R.id.flight_list_seats)
        val price: TextView = view.findViewById(R.id.flight_list_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_flight_day_row, parent, false))

    override fun getItemCount(): Int = flightItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = flightItems[position]
        val legs = item.tripGroups.orEmpty().let { if (isRoundTrip) it else it.take(1) }
        holder.airline.text = legs.joinToString(" / ") { "${it.originCode} - ${it.destinationCode}" }
        holder.time.text = legs.joinToString(" / ") { it.departureTime() ?: "" }
        holder.seats.text = item.description ?: ""
        holder.price.text = CurrencyFormatter.getInstance().format(item.payableTotalPrice ?: 0L)
        holder.itemView.setOnClickListener { listener?.onProposalSelected(item) }
    }
}
