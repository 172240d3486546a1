package feature.bill.app.main.module.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.TypefaceManager
import coil.Coil
import coil.request.ImageRequest
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.bill.data.entity.PaidBillEntity

/** The bills the user paid before: company logo and name, category and subscriber number; a tap picks one. */
class PaidBillAdapter(
    private val context: Context,
    private val items: ArrayList<PaidBillEntity>,
    private val typefaceManager: TypefaceManager,
    private val onClick: (PaidBillEntity) -> Unit
) : RecyclerView.Adapter<PaidBillAdapter.Holder>() {

    interface Listener {
        fun onBillSelected(paidBill: PaidBillEntity)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.bill_paid_logo)
        val company: TextView = view.findViewById(R.id.bill_paid_company_name)
        val category: TextView = view.findViewById(R.id.bill_paid_category_name)
        val subscriber: TextView = view.findViewById(R.id.bill_paid_subscriber)
    }

    /** The space between two rows. */
    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.sp_bill_paid_bill_item, parent, false).also {
            typefaceManager.applyTypeface(it)
        })

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bill = items[position]
        holder.company.text = bill.companyName
        holder.category.text = bill.categoryName
        holder.subscriber.text = listOfNotNull(bill.subscriberNo1, bill.subscriberNo2).filter { it.isNotEmpty() }.joinToString(" / ")
        Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(bill.companyLogoUrl).target(holder.logo).build())
        holder.itemView.setOnClickListener { onClick(bill) }
    }
}
