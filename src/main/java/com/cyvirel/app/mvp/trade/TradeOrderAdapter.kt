package com.cyvirel.app.mvp.trade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.dorlerio.aspardproject.app.R
import shared.ext.text.format.util.formatPrice

/**
 * The trade orders, one row each (state, volume executed of the total, price), under a header row
 * per section or day; a row of an open order (editable) goes to the listener's open-order click,
 * any other order row to its close-order click.
 */
class TradeOrderAdapter(
    private val context: Context,
    private val listener: ClickListener,
    initial: List<TradeOrderAdapterItem?>? = null
) : RecyclerView.Adapter<TradeOrderAdapter.Holder>() {

    interface ClickListener {
        fun onOpenOrderClick(tradeOrderAdapterItem: TradeOrderAdapterItem)
        fun onCloseOrderClick(tradeOrderAdapterItem: TradeOrderAdapterItem)
    }

    var items: MutableList<TradeOrderAdapterItem>? = initial?.filterNotNull()?.toMutableList()
    private var hasMore = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.tv_trade_order_header)
        val row: View = view.findViewById(R.id.lyt_trade_order_row)
        val state: TextView = view.findViewById(R.id.tv_trade_order_state)
        val volume: TextView = view.findViewById(R.id.tv_trade_order_volume)
        val price: TextView = view.findViewById(R.id.tv_trade_order_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_trade_order, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items!![position]
        holder.header.visibility = if (item.isHeader) View.VISIBLE else View.GONE
        holder.row.visibility = if (item.isHeader) View.GONE else View.VISIBLE
        holder.header.text = item.header
        val order = item.tradeOrderEntity
        holder.state.text = order.orderStateName
        holder.volume.text = context.getString(R.string.lbl_trade_order_volume, order.executedVolume, order.totalVolume)
        holder.price.text = order.price.toString().formatPrice()
        holder.itemView.setOnClickListener {
            val clicked = items?.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            if (clicked.isHeader) return@setOnClickListener
            if (clicked.isEditable) listener.onOpenOrderClick(clicked) else listener.onCloseOrderClick(clicked)
        }
    }

    /** Appends a page of orders, with a day header before each order of a day not yet shown. */
    fun addItems(orders: List<TradeOrderEntity>) {
        val list = items ?: mutableListOf<TradeOrderAdapterItem>().also { items = it }
        val start = list.size
        for (order in orders) {
            if (list.lastOrNull()?.matchesOrder(order) != true) {
                list.add(TradeOrderAdapterItem(true, false, order))
            }
            list.add(TradeOrderAdapterItem(false, false, order))
        }
        notifyItemRangeInserted(start, list.size - start)
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun clearItems() {
        items?.clear()
        hasMore = false
        notifyDataSetChanged()
    }
}
