package ir.welvotra.android.bus.presentation.selectseat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import busui.SeatAdapter
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.data.remote.entity.SeatStatus

/**
 * The seat map where seats are picked: a tap on a free seat asks the listener to take it (the
 * page may refuse, e.g. beyond four seats) and a tap on a picked seat gives it back. Seats taken
 * by others and Empty cells answer no taps. Free seats take the dark theme's art when isDarkTheme.
 */
internal class SeatMapAdapter(private val isDarkTheme: Boolean) : RecyclerView.Adapter<SeatMapAdapter.SeatViewHolder>() {

    interface Listener {
        /** Whether the seat was taken. */
        fun onSeatSelected(seatInfo: SeatInfo?): Boolean
        fun onSeatUnselected(seatInfo: SeatInfo?)
    }

    private val seats = ArrayList<SeatInfo?>()
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun addSeat(seat: SeatInfo?) {
        seats.add(seat)
        notifyItemInserted(seats.size - 1)
    }

    override fun getItemCount(): Int = seats.size

    /** A cell fills its column of the grid (the seat sits in its middle). */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder =
        SeatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_seat, parent, false).apply {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        })

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) = holder.bind(seats[position])

    inner class SeatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val number: TextView = view.findViewById(R.id.txtSeatNumber)

        fun bind(seat: SeatInfo?) {
            SeatAdapter.bindSeat(number, seat, seat?.selected == true)
            if (isDarkTheme && seat?.seatStatus == SeatStatus.NotSelected && !seat.selected) {
                number.setBackgroundResource(R.drawable.bg_bus_seat_free_dark)
            }
            number.setOnClickListener {
                if (seat?.seatStatus != SeatStatus.NotSelected) return@setOnClickListener
                if (seat.selected) {
                    seat.selected = false
                    listener?.onSeatUnselected(seat)
                } else if (listener?.onSeatSelected(seat) == true) {
                    seat.selected = true
                }
                bind(seat)
            }
        }
    }
}
