package core.app.base.mvp.flight

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.mvp.flight.searchModle.Airline
import com.dorlerio.aspardproject.app.R

/** The filter page's airlines, each ticked when picked; a tick or untick is told to the listener. */
class FlightFilterAdapter : RecyclerView.Adapter<FlightFilterAdapter.Holder>() {

    interface Listener {
        fun onAirlineSelected(airline: Airline)
        fun onAirlineDeselected(airline: Airline)
    }

    var listener: Listener? = null
    var airlines: ArrayList<Airline> = ArrayList()

    class Holder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_filter_airline, parent, false) as CheckBox)

    override fun getItemCount(): Int = airlines.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val airline = airlines[position]
        holder.check.setOnCheckedChangeListener(null)
        holder.check.text = airline.name ?: airline.code
        holder.check.isChecked = airline.isSelected == true
        holder.check.setOnCheckedChangeListener { _, checked ->
            if (checked) listener?.onAirlineSelected(airline) else listener?.onAirlineDeselected(airline)
        }
    }
}
