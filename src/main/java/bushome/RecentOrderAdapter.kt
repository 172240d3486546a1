package bushome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.domain.model.BusRecentOrder

/**
 * The bus search page's recent searches: each card shows the origin and destination cities (in the
 * app's language) and the departure day ("-" once it has passed); a tap hands the search back.
 */
class RecentOrderAdapter(
    private val isPersian: Boolean,
    private val onClick: (BusRecentOrder) -> Unit
) : ListAdapter<BusRecentOrder, RecentOrderAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val origin: TextView = view.findViewById(R.id.txtRecentOrigin)
        val destination: TextView = view.findViewById(R.id.txtRecentDestination)
        val date: TextView = view.findViewById(R.id.txtRecentDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_recent_order, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = getItem(position)
        holder.origin.text = order.orgTerminal?.getCity(isPersian)
        holder.destination.text = order.desTerminal?.getCity(isPersian)
        holder.date.text = order.formatMoveDate(isPersian)
        holder.itemView.setOnClickListener { onClick(order) }
    }

    private object Diff : DiffUtil.ItemCallback<BusRecentOrder>() {
        override fun areItemsTheSame(oldItem: BusRecentOrder, newItem: BusRecentOrder) =
            oldItem.orgTerminal?.iata == newItem.orgTerminal?.iata && oldItem.desTerminal?.iata == newItem.desTerminal?.iata

        override fun areContentsTheSame(oldItem: BusRecentOrder, newItem: BusRecentOrder) = oldItem == newItem
    }
}
