package core.common.app.mvp.trade

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel
import com.dorlerio.aspardproject.app.R
import shared.ext.text.format.util.formatPrice

/**
 * The receivable dates of the receive-money page, one row each (date, amount); one row is picked
 * at a time, the first at the start. A tap picks the row and tells the listener.
 */
class DateAdapter(
    private val context: Context?,
    private val items: List<TradeAccountReceiveMoneyDateModel>?,
    private val listener: DateItemListener
) : RecyclerView.Adapter<DateAdapter.Holder>() {

    var selectedPosition = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tv_trade_receive_money_date)
        val amount: TextView = view.findViewById(R.id.tv_trade_receive_money_date_amount)
        val check: RadioButton = view.findViewById(R.id.rb_trade_receive_money_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_trade_receive_money_date, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items!![position]
        holder.date.text = item.date
        holder.amount.text = item.value.formatPrice()
        holder.check.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            val picked = holder.adapterPosition
            if (picked == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = selectedPosition
            selectedPosition = picked
            notifyItemChanged(old)
            notifyItemChanged(picked)
            listener.onDateSelected(items[picked])
        }
    }

    fun selectedItem(): TradeAccountReceiveMoneyDateModel? = items?.getOrNull(selectedPosition)
}
