package flightsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.flight.data.remote.entity.RecentOrder

/**
 * The domestic flight search page's recent searches: each card shows the origin and destination
 * cities and the trip's days (a passed departure day as "-"); a tap hands the search back.
 */
class RecentOrdersAdapter(
    private val isPersian: Boolean,
    private val onItemClick: (RecentOrder) -> Unit
) : RecyclerView.Adapter<RecentOrdersAdapter.Holder>() {

    private val items = ArrayList<RecentOrder>()

    fun setItems(list: List<RecentOrder>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val origin: TextView = view.findViewById(R.id.txtRecentOrigin)
        val destination: TextView = view.findViewById(R.id.txtRecentDestination)
        val date: TextView = view.findViewById(R.id.txtRecentDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_recent_order, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = items[position]
        holder.origin.text = order.orgAirport?.city
        holder.destination.text = order.desAirport?.city
        holder.date.text = order.getDateRangeText(isPersian)
        holder.itemView.setOnClickListener { onItemClick(order) }
    }
}
