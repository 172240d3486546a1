package passengerselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.welvotra.android.common.model.PassengerPack

/**
 * The travel search pages' passenger count sheet: adults (at least one), children and infants,
 * opened on the trip's counts; the confirm button hands the counts to the listener and closes it.
 */
class PassengerSelectFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onPassengerPackSelected(passengerPack: PassengerPack)
    }

    private var listener: Listener? = null
    private lateinit var pack: PassengerPack

    fun setPassengerListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_passenger_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pack = (requireArguments().getParcelable<PassengerPack>(ARG_PASSENGER_PACK) ?: PassengerPack()).copy()
        val adult = view.findViewById<TextView>(R.id.txtAdultCount)
        val child = view.findViewById<TextView>(R.id.txtChildCount)
        val infant = view.findViewById<TextView>(R.id.txtInfantCount)
        val show = {
            adult.text = pack.adultCount.toString()
            child.text = pack.childCount.toString()
            infant.text = pack.infantCount.toString()
        }
        show()
        view.findViewById<View>(R.id.btnAdultPlus).setOnClickListener { pack.adultCount++; show() }
        view.findViewById<View>(R.id.btnAdultMinus).setOnClickListener { if (pack.adultCount > 1) pack.adultCount--; show() }
        view.findViewById<View>(R.id.btnChildPlus).setOnClickListener { pack.childCount++; show() }
        view.findViewById<View>(R.id.btnChildMinus).setOnClickListener { if (pack.childCount > 0) pack.childCount--; show() }
        view.findViewById<View>(R.id.btnInfantPlus).setOnClickListener { pack.infantCount++; show() }
        view.findViewById<View>(R.id.btnInfantMinus).setOnClickListener { if (pack.infantCount > 0) pack.infantCount--; show() }
        view.findViewById<View>(R.id.btnPassengerConfirm).setOnClickListener {
            listener?.onPassengerPackSelected(pack)
            dismiss()
        }
    }

    companion object {
        private const val ARG_PASSENGER_PACK = "arg_passenger_pack"

        @JvmStatic
        fun create(passengerPack: PassengerPack?) = PassengerSelectFragment().apply {
            arguments = bundleOf(ARG_PASSENGER_PACK to passengerPack)
        }
    }
}
