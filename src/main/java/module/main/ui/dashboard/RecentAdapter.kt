package module.main.ui.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.models.persistent.RequestProfile
import com.dorlerio.aspardproject.app.R

/**
 * The older home page's recent payments: each stored request's name; tapping the row or its pay
 * button goes to the listener.
 */
class RecentAdapter(
    private val payments: ArrayList<RequestProfile>,
    private val listener: RecentListener
) : RecyclerView.Adapter<RecentAdapter.Holder>() {

    interface RecentListener {
        fun onItemClick(payment: RequestProfile)

        fun onPayClick(payment: RequestProfile)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txt_recent_title)
        val pay: View = view.findViewById(R.id.btn_recent_pay)
    }

    override fun getItemCount(): Int = payments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_recent, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val payment = payments[position]
        holder.title.text = runCatching { payment.toRequest()?.getDisplayName(holder.itemView.context) }.getOrNull()
        holder.itemView.setOnClickListener { listener.onItemClick(payment) }
        holder.pay.setOnClickListener { listener.onPayClick(payment) }
    }

    /** Drops the stored request with the same id. */
    fun removeItem(payment: RequestProfile) {
        val index = payments.indexOfFirst { it.requestId == payment.requestId }
        if (index >= 0) {
            payments.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
