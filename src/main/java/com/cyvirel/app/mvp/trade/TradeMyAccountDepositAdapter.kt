package com.cyvirel.app.mvp.trade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.trade.model.TradeAccountDepositBalanceModel
import com.dorlerio.aspardproject.app.R
import shared.ext.text.format.util.formatPrice

/**
 * The account's deposits, one row each (amount, date, description); setItems adds a loaded page's
 * rows after those shown.
 */
class TradeMyAccountDepositAdapter(
    private val context: Context,
    items: MutableList<TradeAccountDepositBalanceModel>?
) : RecyclerView.Adapter<TradeMyAccountDepositAdapter.Holder>() {

    val items: MutableList<TradeAccountDepositBalanceModel> = items ?: mutableListOf()
    private var hasMore = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.tv_trade_history_amount)
        val date: TextView = view.findViewById(R.id.tv_trade_history_date)
        val desc: TextView = view.findViewById(R.id.tv_trade_history_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_trade_my_account_history, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.amount.text = item.requestedAmount.formatPrice()
        holder.date.text = item.requestedDate
        holder.desc.text = item.requestedDesc
        holder.desc.visibility = if (item.requestedDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setItems(page: List<TradeAccountDepositBalanceModel>) {
        val start = items.size
        items.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    fun getHasMore(): Boolean = hasMore

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }
}
