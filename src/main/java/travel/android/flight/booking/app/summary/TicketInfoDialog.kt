package travel.android.flight.booking.app.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter
import tr.com.telriro.android.flight.data.entity.TicketInfoDataBundle

/**
 * The ticket's details over the flight summary: the cabin and passenger count, each trip group's
 * route, times and bag allowance, and what each age group pays. Its close button dismisses it.
 */
class TicketInfoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sp_flight_ticket_info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val info = arguments?.getParcelable<TicketInfoDataBundle>(ARG_INFO)
        view.findViewById<TextView>(R.id.tv_ticket_info_cabin).text =
            getString(R.string.sp_flight_ticket_info_cabin, info?.flightCabin.orEmpty(), info?.count ?: 0)
        view.findViewById<TextView>(R.id.tv_ticket_info_flights).text = info?.items.orEmpty()
            .mapNotNull { it.flightGroup }
            .joinToString("\n") { group ->
                listOfNotNull(
                    "${group.originCode} - ${group.destinationCode}",
                    listOfNotNull(group.departureDateTime, group.arrivalDateTime).joinToString(" - "),
                    group.baggageAllowance
                ).joinToString("  ")
            }
        val formatter = CurrencyFormatter.getInstance()
        view.findViewById<TextView>(R.id.tv_ticket_info_fares).text = listOf(
            R.string.sp_flight_adult to info?.adultPrice,
            R.string.sp_flight_child to info?.childPrice,
            R.string.sp_flight_infant to info?.infantPrice
        ).filter { it.second != null }
            .joinToString("\n") { (label, fare) -> getString(label) + ": " + formatter.format(fare!!.total) }
        view.findViewById<View>(R.id.btn_ticket_info_close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_INFO = "ticket_info"

        fun newInstance(info: TicketInfoDataBundle?): TicketInfoDialog = TicketInfoDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_INFO, info) }
        }
    }
}
