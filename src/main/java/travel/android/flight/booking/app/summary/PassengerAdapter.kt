package travel.android.flight.booking.app.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.TypefaceManager
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.flight.data.entity.Passenger

/** The flight summary's passengers, one row each: the passenger's name and birth date. */
class PassengerAdapter(
    private val typefaceManager: TypefaceManager,
    private val passengers: List<Passenger>
) : RecyclerView.Adapter<PassengerAdapter.Holder>() {

    override fun getItemCount(): Int = passengers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sp_flight_summary_passenger_item, parent, false)
        typefaceManager.applyTypeface(view)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val passenger = passengers[position]
        holder.name.text = listOfNotNull(passenger.firstName, passenger.lastName).joinToString(" ")
        holder.birthDate.text = passenger.birthOfDate.orEmpty()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_summary_passenger_name)
        val birthDate: TextView = view.findViewById(R.id.tv_summary_passenger_birth_date)
    }
}
