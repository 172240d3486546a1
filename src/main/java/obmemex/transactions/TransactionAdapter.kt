package obmemex.transactions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.transaction.ObmemexTransaction
import app.util.DateUtils
import ir.welvotra.android.core.currency.CurrencyFormatter
import java.util.Date

/**
 * Rows of the contactless transaction list: bank icon and name, masked card number, amount and
 * time. Dates are written in the Persian calendar when isPersian is true.
 */
class TransactionAdapter(private val isPersian: Boolean) :
    RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    private val items = mutableListOf<ObmemexTransaction>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(transactions: List<ObmemexTransaction>) {
        items.clear()
        items.addAll(transactions)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.obmemex_transaction_item, parent, false)
        )

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val bankIcon: ImageView? = view.findViewById(ViewIds.iv_trans_src_icon)
        private val bankName: TextView? = view.findViewById(ViewIds.tv_trans_src_title)
        private val cardNumber: TextView? = view.findViewById(ViewIds.tv_trans_src)
        private val amount: TextView? = view.findViewById(ViewIds.tv_trans_price)
        private val date: TextView? = view.findViewById(ViewIds.tv_trans_date)

        fun bind(transaction: ObmemexTransaction) {
            // Resource id 0 means the bank was not recognised: no icon and no name then.
            if (transaction.bankIconResId != 0) bankIcon?.setImageResource(transaction.bankIconResId)
            else bankIcon?.setImageDrawable(null)
            bankName?.text = if (transaction.bankNameResId != 0) {
                itemView.context.getString(transaction.bankNameResId)
            } else {
                ""
            }
            cardNumber?.text = transaction.maskedPan
            amount?.text = CurrencyFormatter.getInstance().format(transaction.amount)
            val time = Date(transaction.transactionTimestamp)
            date?.text = "${DateUtils.formatTime(time)} - ${DateUtils.formatDatePart(time, isPersian)}"
        }
    }
}
