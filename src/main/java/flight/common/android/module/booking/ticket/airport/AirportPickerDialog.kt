package flight.common.android.module.booking.ticket.airport

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.flight.data.entity.AirportModel

/**
 * The flight search's airport picker: the airports the form offers for the origin or the
 * destination (as isOrigin says), each as its city, name and code. Picking one hands it to the
 * listener and closes the picker.
 */
class AirportPickerDialog : DialogFragment(R.layout.sp_flight_airport_picker_dialog) {

    interface Listener {
        fun onAirportSelected(airportModel: AirportModel)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val airports: ArrayList<AirportModel> = args.getParcelableArrayList(ARG_AIRPORTS) ?: arrayListOf()
        view.findViewById<TextView>(R.id.tv_title).setText(
            if (args.getBoolean(ARG_ORIGIN)) R.string.sp_flight_origin else R.string.sp_flight_destination)
        val list = view.findViewById<ListView>(R.id.lv_airports)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            airports.map { "${it.city} - ${it.name} (${it.iata})" })
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onAirportSelected(airports[position])
            dismiss()
        }
    }

    companion object {
        private const val ARG_AIRPORTS = "airports"
        private const val ARG_ORIGIN = "is_origin"

        fun newInstance(airports: ArrayList<AirportModel>, isOrigin: Boolean): AirportPickerDialog =
            AirportPickerDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_AIRPORTS, airports)
                    putBoolean(ARG_ORIGIN, isOrigin)
                }
            }
    }
}
