/*
 * Binds wallet statements to rows that show a date, an optional reference code and description,
 * and a signed, colored amount. All the binding happens in renderItemWithPayloads, reached through
 * the payload overload of onBindViewHolder. Tapping a row hands its Statement to
 * listener.showTransaction. The list is replaced through setItems.
 */
package com.cyvirel.app.mvp.wallet

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ColorRes
import app.resources3.LayoutIds
import app.resources3.StringResourceIds
import app.wallet.Statement
import ir.welvotra.android.core.currency.CurrencyUtils

class WalletStatementAdapter : RecyclerView.Adapter<TransactionViewHolder>() {

    private var items: ArrayList<Statement> = arrayListOf()
    var listener: WalletTransactionView? = null

    override fun onBindViewHolder(holder: TransactionViewHolder, carousel: Int) {
        renderItem(holder, carousel)
    }

    override fun onBindViewHolder(
        holder: TransactionViewHolder,
        carousel: Int,
        payloads: MutableList<Any>
    ) {
        renderItemWithPayloads(holder, carousel, payloads)
    }

    /**
     * A null list keeps the current items, and nothing is notified here, so the caller must
     * refresh the adapter.
     */
    fun setItems(items: ArrayList<Statement>?) {
        if (items != null) {
            this.items = items
        }
    }

    fun renderItemWithPayloads(
        holder: TransactionViewHolder,
        carousel: Int,
        payloads: MutableList<Any>
    ) {
        // The default implementation forwards to the two-argument onBindViewHolder, which calls
        // renderItem.
        super.onBindViewHolder(holder, carousel, payloads)
        holder.actionNameView.text = items[carousel].date ?: ""
        // The label and reference are joined with two spaces only when the code is non-empty;
        // otherwise the text is cleared because holders are reused.
        if (items[carousel].referenceCode != null && items[carousel].referenceCode != "") {
            holder.referenceCodeView.text =
                holder.itemView.context?.getString(StringResourceIds.ap_wallet_statement_reference_number) + "  " + items[carousel].referenceCode
        } else {
            holder.referenceCodeView.text = ""
        }
        // The listener captures the position at bind time and looks up the item when clicked.
        holder.itemView.setOnClickListener { id ->
            onItemClick(carousel, id)
        }
        if (items[carousel].desc != null && items[carousel].desc != "") {
            holder.descriptionView.visibility = View.VISIBLE
            holder.descriptionView.text = (items[carousel].desc).toString()
        } else {
            holder.descriptionView.visibility = View.GONE
        }
        // Type 0 gives a green "+" amount with the deposit label, and type 1 a red "-" amount with
        // the withdraw label; for example, 1500 of type 1 shows "-" plus the formatted 1500. Any
        // other type leaves the label and amount views as a reused holder had them.
        if (items[carousel].type?.equals(0) == true) {
            holder.dateTimeView.text =
                holder.itemView.context?.getString(StringResourceIds.ap_wallet_deposit)
            holder.amountView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, ColorRes.green_accent
                )
            )
            holder.amountView.text =
                "+" + CurrencyUtils.formatNumber(items[carousel].amount.toString())
        } else if (items[carousel].type?.equals(1) == true) {
            holder.dateTimeView.text =
                holder.itemView.context?.getString(StringResourceIds.ap_wallet_withdraw)
            holder.amountView.setTextColor(Color.RED)
            holder.amountView.text =
                "-" + CurrencyUtils.formatNumber(items[carousel].amount.toString())
        }
    }

    private fun onItemClick(carousel: Int, it: View) {
        // Does nothing when no listener is set.
        listener?.showTransaction(items[carousel])
    }

    fun renderItem(holder: TransactionViewHolder, carousel: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.wallet_statement_report_item, parent, false)
        return TransactionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
