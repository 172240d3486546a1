package core.common.app.mvp.trade

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyAccountNumberModel
import com.dorlerio.aspardproject.app.R

/**
 * The accounts the money can go to, one row each (description); one is picked at a time, the first
 * at the start.
 */
class AccountAdapter(
    private val context: Context?,
    private val items: List<TradeAccountReceiveMoneyAccountNumberModel>
) : RecyclerView.Adapter<AccountAdapter.Holder>() {

    var selectedPosition = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_trade_receive_money_account)
        val check: RadioButton = view.findViewById(R.id.rb_trade_receive_money_account)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_trade_receive_money_account, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = items[position].desc
        holder.check.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            val picked = holder.adapterPosition
            if (picked == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = selectedPosition
            selectedPosition = picked
            notifyItemChanged(old)
            notifyItemChanged(picked)
        }
    }

    fun selectedItem(): TradeAccountReceiveMoneyAccountNumberModel? = items.getOrNull(selectedPosition)
}
