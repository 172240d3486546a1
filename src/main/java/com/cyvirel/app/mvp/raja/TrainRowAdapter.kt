package com.cyvirel.app.mvp.raja

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter

/**
 * One row a train: its wagon, departure time, fare for the trip's passengers and free seats; a
 * train that can't be ordered (disabled or no seats for the trip) shows its reason and is not
 * picked.
 */
class TrainRowAdapter(private val onPick: (RajaTrainModel) -> Unit) : RecyclerView.Adapter<TrainRowAdapter.Row>() {

    var items: List<RajaTrainModel> = emptyList()
    var seatCount = 1

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvTrainRowName)
        val time: TextView = view.findViewById(R.id.tvTrainRowTime)
        val price: TextView = view.findViewById(R.id.tvTrainRowPrice)
        val seats: TextView = view.findViewById(R.id.tvTrainRowSeats)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_train_row, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val train = items[position]
        holder.name.text = train.wagonGroupName
        holder.time.text = train.departureTime
        holder.price.text = CurrencyFormatter.getInstance().format(TrainListPageFragment.fareOf(train) * seatCount)
        val orderable = !train.isDisabled && train.availableSeats >= seatCount
        holder.seats.text = if (orderable) holder.itemView.context.getString(R.string.ap_tourism_train_free_seats, train.availableSeats)
        else train.disableReason ?: holder.itemView.context.getString(R.string.ap_tourism_train_full)
        holder.itemView.isEnabled = orderable
        holder.itemView.setOnClickListener { if (orderable) onPick(train) }
    }
}
