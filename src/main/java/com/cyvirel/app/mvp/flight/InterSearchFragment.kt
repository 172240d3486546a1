package com.cyvirel.app.mvp.flight

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.MessageDialog
import com.cyvirel.app.App
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.busticket.passenger.PassengerActivity
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightSearchRequest
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightSearchResponse
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.dorlerio.aspardproject.app.R
import com.ibm.icu.text.SimpleDateFormat
import errors.ErrorInfo
import flight.SearchTracker
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.legacy.network.ApiResponse
import ir.welvotra.android.core.legacy.network.NetworkCallback
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.legacy.network.RequestObject
import l5.BaseSearchFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The older flight list's international page (FlightListActivity opened for an international
 * trip): the route's flights on the move day (and back on the return day on a round trip), searched
 * with op 396. The day bar steps the move day or opens the host's calendar for the move or return
 * day; the search is kept on the international search's state (SearchTracker) and a picked flight
 * goes on to the passengers.
 */
class InterSearchFragment : BaseSearchFragment() {

    private var tripModel: FlightSearchTripModel? = null
    private var moveDate: Date? = null
    private var returnDate: Date? = null
    private var pendingCallback: NetworkCallback? = null

    private var dateTitle: TextView? = null
    private var returnTitle: TextView? = null
    private var emptyView: TextView? = null
    private var loadingView: ProgressBar? = null
    private val adapter = ProposalAdapter { onProposalPicked(it) }

    private val isRoundTrip: Boolean
        get() = tripModel?.tripType == TripType.InterFlightTwoWay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_flight_day_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tripModel = arguments?.getSerializable("extra_data_inter_flight_trip_model") as? FlightSearchTripModel
        moveDate = tripModel?.tripList?.getOrNull(0)?.moveDate
        returnDate = tripModel?.tripList?.getOrNull(0)?.returnDate

        dateTitle = view.findViewById(R.id.flight_list_date_title)
        returnTitle = view.findViewById(R.id.flight_list_return_date)
        emptyView = view.findViewById(R.id.flight_list_empty)
        loadingView = view.findViewById(R.id.flight_list_loading)
        view.findViewById<View>(R.id.flight_list_only_available).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.flight_list_flights).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@InterSearchFragment.adapter
        }
        val origin = tripModel?.getInterFlightOrigin(0)
        val destination = tripModel?.tripList?.getOrNull(0)?.destinationInterFlight
        view.findViewById<TextView>(R.id.flight_list_route_title).text =
            getString(R.string.ap_tourism_flight_route_label) + ": " + origin?.getName() + " - " + destination?.getName()

        view.findViewById<View>(R.id.flight_list_previous_day).setOnClickListener { stepMoveDay(-1) }
        view.findViewById<View>(R.id.flight_list_next_day).setOnClickListener { stepMoveDay(1) }
        dateTitle?.setOnClickListener {
            datePickListener?.onMoveDatePick(true, moveDate?.time, tripModel?.isPersianCal ?: true)
        }
        returnTitle?.visibility = if (isRoundTrip) View.VISIBLE else View.GONE
        returnTitle?.setOnClickListener {
            datePickListener?.onReturnDatePick(true, returnDate?.time, tripModel?.isPersianCal ?: true)
        }
        search()
    }

    override fun onDestroyView() {
        pendingCallback = null
        super.onDestroyView()
    }

    /** The move day the host's calendar gave: searched again (a return day before it is dropped). */
    fun onMoveDateSelected(date: Date?, isPersianCal: Boolean) {
        tripModel?.isPersianCal = isPersianCal
        moveDate = date
        if (returnDate != null && date != null && returnDate!!.before(date)) {
            returnDate = date
        }
        search()
    }

    /** The return day the host's calendar gave: searched again, unless it is before the move day. */
    fun onReturnDateSelected(date: Date?, isPersianCal: Boolean) {
        tripModel?.isPersianCal = isPersianCal
        if (date != null && moveDate != null && date.before(moveDate)) {
            showError(getString(R.string.ap_tourism_error_return_date_after_move_date))
            return
        }
        returnDate = date
        search()
    }

    /** Shown again after the page above it was popped: the kept search's flights are listed again. */
    fun onResumeAfterBack() {
        SearchTracker.tracker.selectProposal(null)
    }

    private fun stepMoveDay(days: Int) {
        val day = Calendar.getInstance()
        day.time = moveDate ?: Date()
        day.add(Calendar.DAY_OF_YEAR, days)
        val today = Calendar.getInstance()
        if (day.before(today) && (day.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR) ||
                    day.get(Calendar.YEAR) != today.get(Calendar.YEAR))) {
            showError(getString(R.string.ap_tourism_error_move_date_invalid))
            return
        }
        onMoveDateSelected(day.time, tripModel?.isPersianCal ?: true)
    }

    private fun search() {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val move = moveDate ?: return
        val back = if (isRoundTrip) returnDate else null
        tripModel?.tripList?.getOrNull(0)?.moveDate = move
        tripModel?.tripList?.getOrNull(0)?.returnDate = back
        dateTitle?.text = formatter.format(move)
        returnTitle?.text = back?.let { formatter.format(it) } ?: ""

        val request = InterFlightSearchRequest("v1",
            tripModel?.getInterFlightOrigin(0)?.getCode(),
            tripModel?.tripList?.getOrNull(0)?.destinationInterFlight?.getCode(),
            formatter.format(move), back?.let { formatter.format(it) } ?: "",
            tripModel?.adultCount ?: 1, tripModel?.childCount ?: 0, tripModel?.infantCount ?: 0,
            null, "0")
        val requestObject = RequestObject<InterFlightSearchRequest>().apply {
            setOpCode(OpCode.GET_INTER_FLIGHT_INFO.getCode())
            setExtraData(request)
        }
        adapter.items = emptyList()
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        val call = App.getComponent().getNetworkManager().createCall(requireContext(), requestObject)
        // Only the newest search's answer is shown.
        val callback = object : NetworkCallback(requireContext()) {
            override fun onSuccess(apiResponse: ApiResponse?) {
                if (pendingCallback === this) loadingView?.visibility = View.GONE
            }

            override fun onResponse(displayMessage: String?, response: ApiResponse) {
                if (pendingCallback !== this) return
                val answer = response.parseBody(InterFlightSearchResponse::class.java)
                SearchTracker.tracker.updateSearchModel(tripModel)
                SearchTracker.tracker.updateTripId(answer?.tripId)
                SearchTracker.tracker.updateServerData(answer?.serverData)
                val proposals = answer?.proposals.orEmpty()
                adapter.items = proposals
                emptyView?.visibility = if (proposals.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(errorMessage: String?, displayMessage: String?, response: ApiResponse?, errorInfo: ErrorInfo?) {
                if (pendingCallback !== this) return
                emptyView?.visibility = View.VISIBLE
                showError(errorMessage ?: "")
            }

            override fun keepAlive(): Boolean = true
        }
        pendingCallback = callback
        call.setCallback(callback)
        call.execute()
    }

    private fun showError(message: String) {
        MessageDialog.newOneAction(9, getString(R.string.ap_general_attention), message,
            getString(R.string.ap_general_confirm)).show(childFragmentManager, "inter_flight_error")
    }

    private fun onProposalPicked(proposal: InterFlightProposalItem) {
        SearchTracker.tracker.selectProposal(proposal)
        startActivity(Intent(requireContext(), PassengerActivity::class.java)
            .putExtra("passenger_business_type", BusinessType.InterFlight))
    }

    /** The flights: each leg's route and departure, and the total for the passengers. */
    class ProposalAdapter(private val onClick: (InterFlightProposalItem) -> Unit) : RecyclerView.Adapter<ProposalAdapter.Holder>() {
        var items: List<InterFlightProposalItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val airline: TextView = view.findViewById(R.id.flight_list_airline)
            val time: TextView = view.findViewById(R.id.flight_list_time)
            val seats: TextView = view.findViewById(R.id.flight_list_seats)
            val price: TextView = view.findViewById(R.id.flight_list_price)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_day_row, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val proposal = items[position]
            holder.airline.text = proposal.tripGroups.orEmpty()
                .joinToString(" / ") { "${it.originCode} - ${it.destinationCode}" }
            holder.time.text = proposal.tripGroups.orEmpty().joinToString(" / ") { it.departureTime() ?: "" }
            holder.seats.text = ""
            holder.price.text = CurrencyFormatter.getInstance().format(proposal.payableTotalPrice ?: 0L)
            holder.itemView.setOnClickListener { onClick(proposal) }
        }
    }

    companion object {
        fun newInstance(): InterSearchFragment = InterSearchFragment()
    }
}
