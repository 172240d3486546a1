package turnover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.turnover.model.TurnoverObject
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter

/**
 * Rows of the turnover list: amount, description, date, reference number and the balance after
 * the row. Missing values show as empty text.
 */
class TurnoverAdapter : RecyclerView.Adapter<TurnoverAdapter.TurnoverViewHolder>() {

    private val items = ArrayList<TurnoverObject>()

    fun setItems(newItems: ArrayList<TurnoverObject>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TurnoverViewHolder =
        TurnoverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_turnover, parent, false))

    override fun onBindViewHolder(holder: TurnoverViewHolder, position: Int) {
        val item = items[position]
        holder.amount.text = CurrencyFormatter.getInstance().formatAmount(item.amount).orEmpty()
        holder.description.text = item.desc.orEmpty()
        holder.date.text = item.transactionDatetime.orEmpty()
        holder.reference.text = item.referenceNumber.orEmpty()
        holder.balance.text = CurrencyFormatter.getInstance().formatAmountText(item.aBalance).orEmpty()
    }

    class TurnoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amount: TextView = itemView.findViewById(R.id.txtTurnoverAmount)
        val description: TextView = itemView.findViewById(R.id.txtTurnoverDesc)
        val date: TextView = itemView.findViewById(R.id.txtTurnoverDate)
        val reference: TextView = itemView.findViewById(R.id.txtTurnoverTrack)
        val balance: TextView = itemView.findViewById(R.id.txtTurnoverBalance)
    }
}
