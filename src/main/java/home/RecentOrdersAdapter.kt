package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder

/**
 * The international flight search page's recent searches: each row shows the first leg's cities
 * and its days (in the Persian calendar when the language is Persian); a tap hands the order and
 * its position to onItemClick.
 */
class RecentOrdersAdapter(
    private val language: String,
    private val onItemClick: (InternationalRecentOrder, Int) -> Unit
) : RecyclerView.Adapter<RecentOrdersAdapter.Holder>() {

    private val items = ArrayList<InternationalRecentOrder>()

    fun submitList(list: List<InternationalRecentOrder>?) {
        items.clear()
        list?.let { items.addAll(it) }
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
        holder.origin.text = order.dataPacks.firstOrNull()?.origin?.city
        holder.destination.text = order.dataPacks.firstOrNull()?.destination?.city
        holder.date.text = if (order.dataPacks.isEmpty()) "" else order.formatDateRange(language == "fa")
        holder.itemView.setOnClickListener { onItemClick(order, holder.bindingAdapterPosition) }
    }
}
