package passengerlist

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/**
 * The trip's passengers as the summary shows them: each name (in Persian for an Iranian when the
 * page is in Persian) and its age group on the trip's day.
 */
class PassengerListFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val passengers = args.getParcelableArrayList<PassengerInfo>(ARG_PASSENGERS) ?: arrayListOf()
        val day = Date(args.getLong(ARG_DEPART_DATE))
        val groups = listOf(R.string.ap_tourism_adult_label, R.string.ap_tourism_child_label, R.string.ap_tourism_baby_label)
        val rows = passengers.map {
            val name = if (args.getBoolean(ARG_PERSIAN) && it.isIranian == true) "${it.firstNameFa} ${it.lastNameFa}"
            else "${it.firstNameEn} ${it.lastNameEn}"
            val group = dm.DateUtils2.ageCategory(it.getBirthDateMillis(), day.time)
            if (group in groups.indices) "$name (${getString(groups[group])})" else name
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ap_tourism_summary_passengers_title)
            .setItems(rows.toTypedArray(), null)
            .setPositiveButton(R.string.ap_general_confirm, null)
            .create()
    }

    companion object {
        private const val ARG_PASSENGERS = "arg_passengers"
        private const val ARG_DEPART_DATE = "arg_depart_date"
        private const val ARG_PERSIAN = "arg_persian"

        /** beepAnimation and hasHeader are the page's look; this list has neither. */
        @JvmStatic
        fun newInstance(
            passengerList: ArrayList<PassengerInfo>,
            departDate: Long,
            beepAnimation: Boolean,
            hasHeader: Boolean,
            isPersian: Boolean
        ) = PassengerListFragment().apply {
            arguments = bundleOf(ARG_PASSENGERS to passengerList, ARG_DEPART_DATE to departDate, ARG_PERSIAN to isPersian)
        }
    }
}
