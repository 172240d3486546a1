package core.app.main.mvp.bus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.isPersian
import com.cyvirel.app.App
import com.cyvirel.app.models.busticket.BusInfoItem
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormat
import java.util.ArrayList

/**
 * The older bus results list: per bus its company, departure time, bus type, vacant seats and
 * price; a tap hands the bus to itemClickListener. The results page appends a footer row (company
 * name "fakeFooter"), shown as an empty row that takes no taps.
 */
class BusResultAdapter : RecyclerView.Adapter<BusResultAdapter.BusViewHolder>() {

    interface ItemClickListener {
        fun onBusItemClick(item: BusInfoItem?, v: View?)
    }

    var itemClickListener: ItemClickListener? = null
    var items: ArrayList<BusInfoItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (isFooter(items[position])) FOOTER else BUS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusViewHolder =
        BusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_ticket, parent, false))

    override fun onBindViewHolder(holder: BusViewHolder, position: Int) = holder.bind(items[position])

    private fun isFooter(item: BusInfoItem) = item.companyName == "fakeFooter"

    inner class BusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val company: TextView = view.findViewById(R.id.txtTicketCompany)
        private val time: TextView = view.findViewById(R.id.txtTicketTime)
        private val busType: TextView = view.findViewById(R.id.txtTicketBusType)
        private val seats: TextView = view.findViewById(R.id.txtTicketSeats)
        private val price: TextView = view.findViewById(R.id.txtTicketPrice)

        fun bind(item: BusInfoItem) {
            if (isFooter(item)) {
                listOf(company, time, busType, seats, price).forEach { it.text = "" }
                itemView.setOnClickListener(null)
                return
            }
            company.text = item.companyName
            time.text = item.departureTime
            busType.text = item.busType
            seats.text = itemView.context.getString(R.string.ap_tourism_bus_seats, item.vacantSeats ?: 0)
            val amount = CurrencyFormat.getInstance().format(item.payablePrice ?: 0L).orEmpty()
            val currency = itemView.context.getString(R.string.ap_general_currency_rial)
            price.text = if (App.lang().isPersian()) "$amount $currency" else "$currency $amount"
            itemView.setOnClickListener { itemClickListener?.onBusItemClick(item, it) }
        }
    }

    companion object {
        private const val BUS = 0
        private const val FOOTER = 1
    }
}
