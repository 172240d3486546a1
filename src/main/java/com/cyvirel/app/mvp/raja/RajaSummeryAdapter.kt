package com.cyvirel.app.mvp.raja

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter

/**
 * The summary's trains: the train out and, on a round trip, the train back, each with its wagon,
 * day and time and fare. A tapped row goes to the listener, when the host gave one.
 */
class RajaSummeryAdapter(
    context: Context?,
    departTrain: RajaTrainModel?,
    returnTrain: RajaTrainModel?,
    private val listener: Listener?
) : RecyclerView.Adapter<RajaSummeryAdapter.Holder>() {

    interface Listener {
        fun onTrainClicked(train: RajaTrainModel)
    }

    private val trains: List<Pair<Int, RajaTrainModel>> =
        listOfNotNull(departTrain?.let { R.string.raja_summery_depart_train to it },
            returnTrain?.let { R.string.raja_summery_return_train to it })

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_raja_summery_leg)
        val wagon: TextView = view.findViewById(R.id.tv_raja_summery_wagon)
        val time: TextView = view.findViewById(R.id.tv_raja_summery_time)
        val price: TextView = view.findViewById(R.id.tv_raja_summery_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_raja_summery_train, parent, false))

    override fun getItemCount(): Int = trains.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (title, train) = trains[position]
        holder.title.setText(title)
        holder.wagon.text = train.wagonGroupName
        holder.time.text = "${train.formattedDepartureDate} ${train.departureTime}"
        holder.price.text = CurrencyFormatter.getInstance().formatAmountText(train.fareClass)
        holder.itemView.setOnClickListener { listener?.onTrainClicked(train) }
    }
}
