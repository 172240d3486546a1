package billing.module.android.feature.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.TypefaceManager
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.bill.data.entity.InvoiceEntity

/** A subscriber's open invoices: amount, fee, total and due date; a tap picks one to pay. */
class InvoiceAdapter(
    private val invoices: ArrayList<InvoiceEntity>,
    private val typefaceManager: TypefaceManager,
    private val onClick: (InvoiceEntity) -> Unit
) : RecyclerView.Adapter<InvoiceAdapter.Holder>() {

    interface OnInvoiceClickListener {
        fun onInvoiceClick(invoice: InvoiceEntity)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.bill_invoice_amount)
        val wage: TextView = view.findViewById(R.id.bill_invoice_wage)
        val total: TextView = view.findViewById(R.id.bill_invoice_total)
        val dueDate: TextView = view.findViewById(R.id.bill_invoice_due_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sp_bill_invoice_item, parent, false).also {
            typefaceManager.applyTypeface(it)
        })

    override fun getItemCount(): Int = invoices.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val invoice = invoices[position]
        holder.amount.text = invoice.billAmount?.toString().orEmpty()
        holder.wage.text = invoice.wage?.toString().orEmpty()
        holder.total.text = invoice.totalAmount?.toString().orEmpty()
        holder.dueDate.text = invoice.dueDate.orEmpty()
        holder.itemView.setOnClickListener { onClick(invoice) }
    }
}
