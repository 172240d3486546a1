package flight.common.android.module.booking

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.flight.data.entity.FlightCabin
import tr.com.telriro.android.flight.data.entity.FlightCabinData

/**
 * The flight search's cabin class picker: the classes the flight settings offer, the form's
 * current one checked. Picking one hands it to the listener and closes the picker.
 */
class CabinPickerDialog : DialogFragment(R.layout.sp_flight_cabin_picker_dialog) {

    interface Listener {
        fun onCabinSelected(model: FlightCabin)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data: FlightCabinData? = requireArguments().getParcelable(ARG_CABINS)
        val current: FlightCabin? = requireArguments().getParcelable(ARG_CURRENT)
        val cabins = data?.classes.orEmpty()
        val list = view.findViewById<ListView>(R.id.lv_cabins)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice,
            cabins.map { it.longName ?: it.shortName })
        val index = cabins.indexOfFirst { it.flightClassId == current?.flightClassId }
        if (index >= 0) list.setItemChecked(index, true)
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onCabinSelected(cabins[position])
            dismiss()
        }
    }

    companion object {
        private const val ARG_CABINS = "cabins"
        private const val ARG_CURRENT = "current_cabin"

        fun newInstance(data: FlightCabinData?, current: FlightCabin?): CabinPickerDialog = CabinPickerDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CABINS, data)
                putParcelable(ARG_CURRENT, current)
            }
        }
    }
}
