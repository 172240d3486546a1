package travel.android.feature.flight.main.ui.passengers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.TypefaceManager
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.flight.data.entity.Passenger

/**
 * The other flavour's saved passengers as rows: a passenger's name and birth date, picked by its
 * check box; its edit and delete buttons go to the page through [listener].
 */
class PassengerAdapter(
    private val typefaceManager: TypefaceManager,
    private val listener: PassengerListener
) : RecyclerView.Adapter<PassengerAdapter.Holder>() {

    private val items = ArrayList<Passenger>()

    fun setItems(passengers: List<Passenger>) {
        items.clear()
        items.addAll(passengers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sp_flight_passenger_item, parent, false)
        typefaceManager.applyTypeface(view)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val passenger = items[position]
        holder.name.text = listOfNotNull(passenger.firstName, passenger.lastName).joinToString(" ")
        holder.birthDate.text = passenger.birthOfDate.orEmpty()
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = passenger.isSelected
        holder.check.setOnCheckedChangeListener { _, checked -> listener.setPassengerSelected(checked, passenger) }
        holder.edit.setOnClickListener { listener.onEditPassenger(passenger) }
        holder.delete.setOnClickListener { listener.showDeleteDialog(passenger) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.sp_flight_passenger_check)
        val name: TextView = view.findViewById(R.id.sp_flight_passenger_name)
        val birthDate: TextView = view.findViewById(R.id.sp_flight_passenger_birth_date)
        val edit: View = view.findViewById(R.id.sp_flight_passenger_edit)
        val delete: View = view.findViewById(R.id.sp_flight_passenger_delete)
    }
}
