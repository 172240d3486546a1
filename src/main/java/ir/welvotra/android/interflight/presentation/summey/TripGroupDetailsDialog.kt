package ir.welvotra.android.interflight.presentation.summey

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.interflight.domain.model.TripData

/**
 * One leg (group) of the picked international flight as the summary shows it: each flight of the
 * leg with its route, day and times, airline and flight number, and the leg's baggage.
 */
class TripGroupDetailsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val trip = requireArguments().getParcelable<TripData>(ARG_TRIP)
        val persian = trip?.isPersianCalendar ?: true
        val group = trip?.selectedProposal?.tripGroups?.getOrNull(requireArguments().getInt(ARG_INDEX))
        val text = group?.details.orEmpty().joinToString("\n\n") {
            "${it.originCityName} - ${it.destinationCityName}\n" +
                "${it.departureDateExt?.getDate(persian) ?: ""} ${it.departureTime ?: ""} - ${it.arrivalTime ?: ""}\n" +
                "${it.airlineName ?: ""} ${it.flightNumber ?: ""}"
        } + (group?.baggageAllowance?.let { "\n\n$it" } ?: "")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ap_tourism_summary_trip_details_title)
            .setMessage(text)
            .setPositiveButton(R.string.ap_general_confirm, null)
            .create()
    }

    companion object {
        private const val ARG_TRIP = "arg_trip"
        private const val ARG_INDEX = "arg_index"

        @JvmStatic
        fun newInstance(tripData: TripData, groupIndex: Int) = TripGroupDetailsDialog().apply {
            arguments = bundleOf(ARG_TRIP to tripData, ARG_INDEX to groupIndex)
        }
    }
}
