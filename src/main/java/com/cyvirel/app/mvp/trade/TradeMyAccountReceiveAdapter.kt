package com.cyvirel.app.mvp.trade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveBalanceModel
import com.dorlerio.aspardproject.app.R
import shared.ext.text.format.util.formatPrice

/**
 * The account's receive requests, one row each (amount, the date it is for, the account, the
 * status); a row's delete button asks the listener to delete that request.
 */
class TradeMyAccountReceiveAdapter(
    private val context: Context,
    items: MutableList<TradeAccountReceiveBalanceModel>?,
    private val listener: AdapterListener
) : RecyclerView.Adapter<TradeMyAccountReceiveAdapter.Holder>() {

    interface AdapterListener {
        fun onDeleteRequested(accountReceive: TradeAccountReceiveBalanceModel)
    }

    val items: MutableList<TradeAccountReceiveBalanceModel> = items ?: mutableListOf()
    var isLastPage = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.tv_trade_history_amount)
        val date: TextView = view.findViewById(R.id.tv_trade_history_date)
        val desc: TextView = view.findViewById(R.id.tv_trade_history_desc)
        val delete: View = view.findViewById(R.id.bt_trade_history_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_trade_my_account_history, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.amount.text = item.requestedAmount.toString().formatPrice()
        holder.date.text = item.requestedForDate
        holder.desc.text = context.getString(R.string.lbl_trade_receive_history_row, item.accountNumber, item.statusDesc ?: "")
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener {
            items.getOrNull(holder.adapterPosition)?.let { listener.onDeleteRequested(it) }
        }
    }

    fun addItems(page: List<TradeAccountReceiveBalanceModel>) {
        val start = items.size
        items.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }
}
