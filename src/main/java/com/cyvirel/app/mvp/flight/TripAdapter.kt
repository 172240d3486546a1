package com.cyvirel.app.mvp.flight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.flight.model.TripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.views.widgets.edittext.ApLabelWithIcon
import com.dorlerio.aspardproject.app.R
import com.ibm.icu.text.SimpleDateFormat
import com.ibm.icu.util.ULocale
import tripform.TripForm
import java.util.ArrayList
import java.util.Date

/**
 * The legs of the older flight search form, one row each: origin, destination (and a swap of the
 * two), move day and, for a two-way trip's first leg, the return day. Each field's error is shown
 * on it; a tap asks the listener for the picker of that leg.
 */
class TripAdapter : RecyclerView.Adapter<TripAdapter.TripHolder>() {

    interface Listener : TripForm.TripFormListener {
        fun onTripOriginRequested(tripNumber: Int)
        fun onTripDestinationRequested(tripNumber: Int)
        fun onTripDateRequested(tripNumber: Int)
        fun onPassengerChanged(tripNumber: Int)
    }

    private val trips = ArrayList<TripModel>()
    private var isPersianCalendar = true
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setTrips(list: ArrayList<TripModel>, isPersianCalendar: Boolean) {
        trips.clear()
        trips.addAll(list)
        this.isPersianCalendar = isPersianCalendar
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = trips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripHolder =
        TripHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_search_trip, parent, false))

    override fun onBindViewHolder(holder: TripHolder, position: Int) {
        val trip = trips[position]
        val inter = trip.tripType == TripType.InterFlightOneWay || trip.tripType == TripType.InterFlightTwoWay ||
                trip.tripType == TripType.InterFlightMultiWay
        val origin = if (inter) trip.originInterFlight else trip.originDomesticFlight
        val destination = if (inter) trip.destinationInterFlight else trip.destinationDomesticFlight
        holder.origin.setText(origin?.getName() ?: "")
        holder.destination.setText(destination?.getName() ?: "")
        holder.moveDate.setText(format(trip.moveDate))
        holder.returnDate.setText(format(trip.returnDate))
        holder.origin.setError(trip.originErrorMessage)
        holder.destination.setError(trip.destinationErrorMessage)
        holder.moveDate.setError(trip.moveDateErrorMessage)
        holder.returnDate.setError(trip.returnDateErrorMessage)
        val twoWay = trip.tripType == TripType.DomesticTwoWay || trip.tripType == TripType.InterFlightTwoWay
        holder.returnDate.visibility = if (position == 0 && twoWay) View.VISIBLE else View.GONE
        holder.origin.setOnClickListener { listener?.onTripOriginRequested(holder.adapterPosition) }
        holder.destination.setOnClickListener { listener?.onTripDestinationRequested(holder.adapterPosition) }
        holder.moveDate.setOnClickListener { listener?.onTripDateRequested(holder.adapterPosition) }
        holder.returnDate.setOnClickListener { listener?.onSearchTypeChanged() }
        holder.swap.setOnClickListener { listener?.onPassengerChanged(holder.adapterPosition) }
    }

    private fun format(date: Date?): String {
        if (date == null) return ""
        val locale = if (isPersianCalendar) ULocale("fa_IR@calendar=persian") else ULocale("en_US")
        return SimpleDateFormat("yyyy/MM/dd", locale).format(date)
    }

    class TripHolder(view: View) : RecyclerView.ViewHolder(view) {
        val origin: ApLabelWithIcon = view.findViewById(R.id.apl_origin_search_flight)
        val destination: ApLabelWithIcon = view.findViewById(R.id.apl_destination_search_flight)
        val moveDate: ApLabelWithIcon = view.findViewById(R.id.apl_move_date_search_flight)
        val returnDate: ApLabelWithIcon = view.findViewById(R.id.apl_arrival_date_search_flight)
        val swap: View = view.findViewById(R.id.iv_swap_search_flight)
    }
}
