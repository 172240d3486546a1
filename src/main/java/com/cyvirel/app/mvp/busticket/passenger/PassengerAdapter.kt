package com.cyvirel.app.mvp.busticket.passenger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.models.busticket.BusinessType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/**
 * The saved passengers on the older passenger list: each row shows the name (Persian, or Latin for
 * a foreigner) and the national code or passport, ticked when the passenger is among the picked
 * ones (PassengerActivity.passengerList). Tapping a row toggles it, the edit mark opens the
 * passenger for editing, the remove mark asks to remove it.
 */
class PassengerAdapter(
    private val context: Context?,
    private val listener: Listener,
    private val travelDate: Date?
) : RecyclerView.Adapter<PassengerAdapter.Holder>() {

    interface Listener {
        fun onPassengerToggled(item: PassengerInfo, selected: Boolean)
        fun editPassenger(item: PassengerInfo)
        fun selectPassenger(item: PassengerInfo)
    }

    var items: ArrayList<PassengerInfo> = ArrayList()
    var businessType: BusinessType? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtPassengerName)
        val identity: TextView = view.findViewById(R.id.txtPassengerIdentity)
        val check: CheckBox = view.findViewById(R.id.cbPassengerSelected)
        val edit: View = view.findViewById(R.id.imgPassengerEdit)
        val remove: View = view.findViewById(R.id.imgPassengerRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_passenger, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val passenger = items[position]
        val selected = PassengerActivity.getSelectedPassengers()?.contains(passenger) == true
        holder.name.text = if (passenger.isIranian == false || passenger.firstName().isNullOrBlank())
            "${passenger.latinFirstName().orEmpty()} ${passenger.latinLastName().orEmpty()}".trim()
        else "${passenger.firstName().orEmpty()} ${passenger.lastName().orEmpty()}".trim()
        holder.identity.text = if (passenger.isIranian == false) passenger.passportNumber.orEmpty() else passenger.nationalCode().orEmpty()
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = selected
        holder.itemView.setOnClickListener { listener.onPassengerToggled(passenger, selected) }
        holder.check.setOnClickListener { listener.onPassengerToggled(passenger, selected) }
        holder.edit.setOnClickListener { listener.editPassenger(passenger) }
        holder.remove.setOnClickListener { listener.selectPassenger(passenger) }
    }
}
