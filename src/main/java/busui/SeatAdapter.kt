package busui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.data.remote.entity.SeatStatus

/**
 * The bus details page's seat map, shown only (seats are picked on the next page): each cell a
 * seat with its number, free or taken by a woman or a man; an Empty cell (the aisle, or a place
 * with no seat) is left blank.
 */
internal class SeatAdapter : RecyclerView.Adapter<SeatAdapter.SeatViewHolder>() {

    private val seats = ArrayList<SeatInfo?>()

    fun addSeat(seat: SeatInfo?) {
        seats.add(seat)
        notifyItemInserted(seats.size - 1)
    }

    override fun getItemCount(): Int = seats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder =
        SeatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_seat, parent, false))

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) = holder.bind(seats[position])

    class SeatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val number: TextView = view.findViewById(R.id.txtSeatNumber)

        fun bind(seat: SeatInfo?) = bindSeat(number, seat, false)
    }

    companion object {
        /** Shows a seat cell: its number and the art of its state (picked, free, woman's, man's); blank when Empty. */
        fun bindSeat(cell: TextView, seat: SeatInfo?, picked: Boolean) {
            val status = seat?.seatStatus ?: SeatStatus.Empty
            if (status == SeatStatus.Empty) {
                cell.visibility = View.INVISIBLE
                cell.text = ""
                return
            }
            cell.visibility = View.VISIBLE
            cell.text = seat?.seatNumber?.toString().orEmpty()
            cell.setBackgroundResource(
                when {
                    picked -> R.drawable.bg_bus_seat_selected
                    status == SeatStatus.Woman -> R.drawable.bg_bus_seat_woman
                    status == SeatStatus.Man -> R.drawable.bg_bus_seat_man
                    else -> R.drawable.bg_bus_seat_free
                }
            )
        }
    }
}
