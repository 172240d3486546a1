package core.app.shared.mvp.car.reserve

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvirel.app.mvp.car.reserve.ParkingHistoryItem
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyUtils

/**
 * The parking reservation history rows: the parking, the plate, the reserved period, the
 * tracking code and the amount paid.
 */
class ParkingHistoryAdapter(val context: Context?) : RecyclerView.Adapter<ParkingHistoryAdapter.Holder>() {

    var items: MutableList<ParkingHistoryItem> = mutableListOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val parking: TextView = view.findViewById(R.id.tv_parking_history_parking)
        val plate: TextView = view.findViewById(R.id.tv_parking_history_plate)
        val fromDate: TextView = view.findViewById(R.id.tv_parking_history_from_date)
        val toDate: TextView = view.findViewById(R.id.tv_parking_history_to_date)
        val trackingCode: TextView = view.findViewById(R.id.tv_parking_history_tracking_code)
        val amount: TextView = view.findViewById(R.id.tv_parking_history_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_parking_reservation_history, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.parking.text = item.parkingName
        holder.plate.text = context.getString(R.string.lbl_summery_parking_reservation_plate) + " " + (item.plate ?: "")
        holder.fromDate.text = context.getString(R.string.lbl_summery_parking_reservation_from_date, item.fromDate ?: "")
        holder.toDate.text = context.getString(R.string.lbl_summery_parking_reservation_to_date, item.toDate ?: "")
        holder.trackingCode.text = context.getString(R.string.parking_history_tracking_code, item.trackingCode ?: "")
        holder.amount.text = CurrencyUtils.formatRial(context, item.amount)
    }
}
