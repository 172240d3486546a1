package core.app.base.mvp.busticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.models.busticket.SeatInfo
import com.cyvirel.app.models.busticket.SeatStatus
import com.dorlerio.aspardproject.app.R

/**
 * One floor's seat grid: empty cells (aisle, no seat) are blank, seats taken by a woman or a man
 * are shown as such and can't be picked, a free seat toggles between picked and free on a tap and
 * tells the listener.
 */
class SeatAdapter : RecyclerView.Adapter<SeatAdapter.SeatHolder>() {

    interface SeatListener {
        fun onSeatSelected(seatInfo: SeatInfo?)
        fun onSeatDeselected(seatInfo: SeatInfo?)
    }

    var listener: SeatListener? = null
    val items = ArrayList<SeatInfo>()

    fun addItem(seatInfo: SeatInfo?) {
        if (seatInfo == null) return
        items.add(seatInfo)
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatHolder =
        SeatHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_seat, parent, false))

    override fun onBindViewHolder(holder: SeatHolder, position: Int) {
        val seat = items[position]
        val text = holder.number
        if (seat.seatStatus == SeatStatus.Empty || seat.seatNumber == 0) {
            holder.itemView.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.itemView.visibility = View.VISIBLE
        text.text = seat.seatNumber.toString()
        when (seat.seatStatus) {
            SeatStatus.Woman -> text.setBackgroundResource(R.drawable.bg_bus_seat_woman)
            SeatStatus.Man -> text.setBackgroundResource(R.drawable.bg_bus_seat_man)
            else -> text.setBackgroundResource(
                if (seat.toggleSelectionStatus) R.drawable.bg_bus_seat_selected else R.drawable.bg_bus_seat_free
            )
        }
        if (seat.seatStatus != SeatStatus.NotSelected) {
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.itemView.setOnClickListener {
            seat.toggleSelectionStatus = !seat.toggleSelectionStatus
            notifyItemChanged(holder.bindingAdapterPosition)
            if (seat.toggleSelectionStatus) listener?.onSeatSelected(seat) else listener?.onSeatDeselected(seat)
        }
    }

    class SeatHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.txtSeatNumber)
    }
}
