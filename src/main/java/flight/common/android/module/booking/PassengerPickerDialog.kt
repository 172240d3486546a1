package flight.common.android.module.booking

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.flight.data.entity.PassengerPack
import tr.com.telriro.android.flight.widgets.CountView

/**
 * The flight search's passenger count picker: adults, children and infants, starting from the
 * form's pack (one adult when it has none). At least one adult flies, no more than nine travel,
 * and each infant sits on an adult's lap (no more infants than adults). Confirming hands the pack
 * to the listener.
 */
class PassengerPickerDialog : DialogFragment(R.layout.sp_flight_passenger_picker_dialog), CountView.OnCountChangeListener {

    interface Listener {
        fun onPassengerPackSelected(passengerPack: PassengerPack)
    }

    private var listener: Listener? = null
    private lateinit var adults: CountView
    private lateinit var children: CountView
    private lateinit var infants: CountView

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pack: PassengerPack = requireArguments().getParcelable(ARG_PACK) ?: PassengerPack(1, 0, 0)
        adults = view.findViewById(R.id.count_adult)
        children = view.findViewById(R.id.count_child)
        infants = view.findViewById(R.id.count_infant)
        adults.count = pack.adultCount
        children.count = pack.childCount
        infants.count = pack.infantCount
        adults.listener = this
        children.listener = this
        infants.listener = this
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            listener?.onPassengerPackSelected(PassengerPack(adults.count, children.count, infants.count))
            dismiss()
        }
    }

    override fun onCountChanged(countView: CountView, oldCount: Int, newCount: Int): Boolean {
        val adult = if (countView === adults) newCount else adults.count
        val child = if (countView === children) newCount else children.count
        val infant = if (countView === infants) newCount else infants.count
        return adult >= 1 && infant <= adult && adult + child + infant <= MAX_PASSENGERS
    }

    companion object {
        private const val ARG_PACK = "passenger_pack"
        private const val MAX_PASSENGERS = 9

        fun newInstance(pack: PassengerPack?): PassengerPickerDialog = PassengerPickerDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_PACK, pack) }
        }
    }
}
