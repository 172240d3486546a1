package ir.welvotra.android.flight.presentation.summey

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.domain.model.TripData

/**
 * The summary's trip details: per leg its route, day and time, airline and flight number (the
 * return leg only on a round trip).
 */
class TripDetailsFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val trip = requireArguments().getParcelable<TripData>(ARG_TRIP)
        val persian = trip?.isPersianCalendar ?: true
        fun leg(ticket: DomesticTicketItem) =
            "${ticket.originCityName} - ${ticket.destinationCityName}\n" +
                "${ticket.departureDateObject?.getDate(persian) ?: ""} ${ticket.departureTime}\n" +
                "${ticket.airlineName ?: ""} ${ticket.flightNumber ?: ""}"
        val text = listOfNotNull(trip?.departTicket?.let(::leg), trip?.returnTicket?.let(::leg)).joinToString("\n\n")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ap_tourism_summary_trip_details_title)
            .setMessage(text)
            .setPositiveButton(R.string.ap_general_confirm, null)
            .create()
    }

    companion object {
        private const val ARG_TRIP = "arg_trip"

        /** isPersian is the page's language; the days follow the trip's own calendar. */
        @JvmStatic
        fun newInstance(tripData: TripData?, isPersian: Boolean) = TripDetailsFragment().apply {
            arguments = bundleOf(ARG_TRIP to tripData)
        }
    }
}
