package core.app.base.mvp.flight.international

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import core.app.base.mvp.flight.international.model.PassengerItem
import java.util.Locale

/** The overview's passengers: a name and passport number a row. */
class PassengerAdapter(private val context: Context?) : RecyclerView.Adapter<PassengerAdapter.Holder>() {
    val passengers = ArrayList<PassengerItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvOverviewPassengerName)
        val passport: TextView = view.findViewById(R.id.tvOverviewPassengerPassport)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_inter_flight_overview_passenger, parent, false))

    override fun getItemCount() = passengers.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = passengers[position].name
        holder.passport.text = passengers[position].passportNumber.orEmpty()
    }
}

/** The applied discount codes, each with its amount and a remove button. */
class DiscountAdapter(private val context: Context?, private val listener: DiscountActionListener) :
    RecyclerView.Adapter<DiscountAdapter.Holder>() {
    val discounts = LinkedHashMap<String, Long>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val code: TextView = view.findViewById(R.id.tvOverviewDiscountCode)
        val amount: TextView = view.findViewById(R.id.tvOverviewDiscountAmount)
        val remove: View = view.findViewById(R.id.btnOverviewDiscountRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_inter_flight_overview_discount, parent, false))

    override fun getItemCount() = discounts.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = discounts.entries.elementAt(position)
        holder.code.text = entry.key
        holder.amount.text = String.format(Locale.US, "%,d", entry.value)
        holder.remove.setOnClickListener { listener.onRemoveClicked(entry.key) }
    }
}
