package ir.welvotra.android.interflight.presentation.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setVisibleOrGone
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.interflight.domain.model.DataPack
import ir.welvotra.android.interflight.domain.model.TicketType

/**
 * The international flight search page's trip list (the page names it BusSelectSeatViewModel): one
 * row a leg with its origin, destination and days. Tapping the origin or the destination asks the
 * listener for the airport picker of that leg, tapping the days for the day picker; a multi-city
 * trip's third leg can be removed. The return day shows on a round trip only.
 */
class BusSelectSeatViewModel : RecyclerView.Adapter<BusSelectSeatViewModel.Holder>() {

    interface Listener {
        fun showOriginPicker(tripNumber: Int)
        fun showDestinationPicker(tripNumber: Int)
        fun showFlightDetails(tripNumber: Int)
        fun onRemoveTrip(tripNumber: Int)
    }

    private var listener: Listener? = null
    private val trips = ArrayList<DataPack>()
    private var ticketType: TicketType = TicketType.OneWay
    private var isPersianCalendar = true

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun update(dataPacks: List<DataPack>, ticketType: TicketType, isPersianCalendar: Boolean) {
        trips.clear()
        trips.addAll(dataPacks)
        this.ticketType = ticketType
        this.isPersianCalendar = isPersianCalendar
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val origin: TextView = view.findViewById(R.id.txtTripOrigin)
        val destination: TextView = view.findViewById(R.id.txtTripDestination)
        val departure: TextView = view.findViewById(R.id.txtTripDeparture)
        val arrival: TextView = view.findViewById(R.id.txtTripReturn)
        val remove: View = view.findViewById(R.id.btnTripRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_inter_flight_trip, parent, false))

    override fun getItemCount() = trips.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val trip = trips[position]
        val context = holder.itemView.context
        holder.origin.text = trip.origin?.let { "${it.city} (${it.code})" } ?: context.getString(R.string.ap_tourism_flight_origin_hint)
        holder.destination.text = trip.destination?.let { "${it.city} (${it.code})" } ?: context.getString(R.string.ap_tourism_flight_destination_hint)
        holder.departure.text = trip.localizedDepartureDay(isPersianCalendar).ifEmpty { context.getString(R.string.ap_tourism_departure_date_label) }
        holder.arrival.text = trip.localizedArrivalDay(isPersianCalendar).ifEmpty { context.getString(R.string.ap_tourism_return_date_label) }
        holder.arrival.setVisibleOrGone(ticketType == TicketType.RoundTrip)
        holder.remove.setVisibleOrGone(ticketType == TicketType.MultiTrip && position == 2)
        holder.origin.setOnClickListener { listener?.showOriginPicker(holder.bindingAdapterPosition) }
        holder.destination.setOnClickListener { listener?.showDestinationPicker(holder.bindingAdapterPosition) }
        holder.departure.setOnClickListener { listener?.showFlightDetails(holder.bindingAdapterPosition) }
        holder.arrival.setOnClickListener { listener?.showFlightDetails(holder.bindingAdapterPosition) }
        holder.remove.setOnClickListener { listener?.onRemoveTrip(holder.bindingAdapterPosition) }
    }
}
