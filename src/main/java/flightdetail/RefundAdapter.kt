package flightdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.flight.data.remote.entity.FlightPolicy

/** The flight details page's refund rules: one row a rule, its condition and the part kept. */
class RefundAdapter : RecyclerView.Adapter<RefundAdapter.RefundViewHolder>() {

    private val policies = ArrayList<FlightPolicy>()

    fun setItems(list: List<FlightPolicy>) {
        policies.clear()
        policies.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        policies.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = policies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundViewHolder =
        RefundViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_refund, parent, false))

    override fun onBindViewHolder(holder: RefundViewHolder, position: Int) = holder.bind(policies[position])

    class RefundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val description: TextView = view.findViewById(R.id.txtRefundDescription)
        private val value: TextView = view.findViewById(R.id.txtRefundValue)

        fun bind(policy: FlightPolicy) {
            description.text = policy.description.orEmpty()
            value.text = policy.value.orEmpty()
        }
    }
}
