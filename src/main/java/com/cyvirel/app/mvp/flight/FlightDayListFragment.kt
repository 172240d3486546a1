package com.cyvirel.app.mvp.flight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.MessageDialog
import com.cyvirel.app.App
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.PriceCache
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter
import l5.BaseSearchFragment
import java.util.ArrayList
import java.util.Date

/**
 * One day's flights of the older domestic flight list (FlightListActivity): the move day's
 * ([DomesticSearchFragment]) or the way back's ([ReturnDateFragment]), driven by
 * [FlightListPresenter]. The day bar steps a day back or forward or opens the host's calendar; the
 * price bar (when the back end shows it) searches its day; a picked flight is checked by the
 * presenter and kept on [FlightSearchState].
 */
abstract class FlightDayListFragment : BaseSearchFragment(), FlightListView {

    /** The move day's page (true) or the way back's (false). */
    abstract val isDepart: Boolean

    protected val presenter = FlightListPresenter(App.getComponent().getNetworkManager())

    private var routeTitle: TextView? = null
    private var dateTitle: TextView? = null
    private var noticeView: TextView? = null
    private var emptyView: TextView? = null
    private var loadingView: ProgressBar? = null
    private var onlyAvailable: CheckBox? = null
    private var flightList: RecyclerView? = null
    private var priceCacheList: RecyclerView? = null
    private val flightAdapter = FlightDayAdapter { onFlightClicked(it) }
    private val priceCacheAdapter = PriceCacheAdapter { onPriceCacheClicked(it) }
    private var tagsView: android.widget.LinearLayout? = null

    /** The conditions of the filter page's last confirmed filter, as tags (a tag removed drops its condition). */
    private var tagNames = ArrayList<String>()

    /** Whether this page searched already: shown again (from the back stack) it draws the kept lists. */
    private var hasLoaded = false

    val tripModel: FlightSearchTripModel?
        get() = presenter.getSearchTripModel()

    val isRoundTrip: Boolean
        get() = tripModel?.tripType == TripType.DomesticTwoWay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_flight_day_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        routeTitle = view.findViewById(R.id.flight_list_route_title)
        dateTitle = view.findViewById(R.id.flight_list_date_title)
        noticeView = view.findViewById(R.id.flight_list_notice)
        emptyView = view.findViewById(R.id.flight_list_empty)
        loadingView = view.findViewById(R.id.flight_list_loading)
        onlyAvailable = view.findViewById(R.id.flight_list_only_available)
        flightList = view.findViewById<RecyclerView>(R.id.flight_list_flights).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = flightAdapter
        }
        priceCacheList = view.findViewById<RecyclerView>(R.id.flight_list_price_cache_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = priceCacheAdapter
        }
        view.findViewById<View>(R.id.flight_list_previous_day).setOnClickListener {
            if (isDepart) presenter.onPreMoveDay() else presenter.onPreviousReturnDay()
        }
        view.findViewById<View>(R.id.flight_list_next_day).setOnClickListener {
            if (isDepart) presenter.onNextMoveDay() else presenter.onNextReturnDay()
        }
        dateTitle?.setOnClickListener { presenter.showDatePicker(isDepart, true) }
        onlyAvailable?.setOnCheckedChangeListener { _, checked -> presenter.onOnlyAvailableChanged(checked, isDepart) }
        tagsView = view.findViewById(R.id.flight_list_tags)
        view.findViewById<View>(R.id.flight_list_filter).setOnClickListener { openFilter() }

        presenter.attachView(this, requireContext())
        presenter.setDomesticFlightLog(arguments?.getSerializable("extra_data_domestic_flight_log") as? DomesticFlightLog)
        presenter.initialize(requireContext(),
            arguments?.getSerializable("extra_data_inter_flight_trip_model") as? FlightSearchTripModel,
            onlyAvailable?.isChecked ?: false)
        routeTitle?.text = presenter.getRouteTitle(isDepart)
        showTags()
        if (hasLoaded) {
            presenter.showTickets(isDepart, if (isDepart) FlightSearchState.appComponent.getInstance().getDepartFlightList()
            else FlightSearchState.appComponent.getInstance().getReturnFlightList())
        } else {
            hasLoaded = true
            loadFirst()
        }
    }

    /** The sort and filter page for this page's list (request 100 for the move list); its answer comes back in onActivityResult. */
    private fun openFilter() {
        val page = FlightFilterFragment()
        @Suppress("DEPRECATION")
        page.setTargetFragment(this, if (isDepart) 100 else 101)
        parentFragmentManager.beginTransaction()
            .replace(sr.IdRes.fl_flight_search_activity_container, page)
            .addToBackStack(null)
            .commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK && (requestCode == 100 || requestCode == 101)) {
            tagNames = data?.getStringArrayListExtra("tag_name_list") ?: ArrayList()
        }
    }

    private fun showTags() {
        val tags = tagsView ?: return
        tags.removeAllViews()
        for (name in tagNames.toList()) {
            tags.addView(TextView(requireContext()).apply {
                text = name
                setPadding(12, 4, 12, 4)
                setOnClickListener {
                    tagNames.remove(name)
                    presenter.applyFilter(isDepart, requireContext(), name)
                    showTags()
                }
            })
        }
    }

    /** The page's first list (the search, or the lists the move page's search kept). */
    abstract fun loadFirst()

    /** A flight the presenter accepted for this leg was picked. */
    abstract fun onFlightPicked(flight: FlightSearchItem)

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /** The day the host's calendar gave for this page's leg. */
    fun onDateSelected(date: Date?, isPersianCal: Boolean) {
        if (isDepart) presenter.onMoveDateSelected(date, isPersianCal) else presenter.onReturnDateSelected(date, isPersianCal)
    }

    /** The page is left with the back key: its search is no longer wanted. */
    fun prepareBack() {
        presenter.cancelPendingRequest()
    }

    /** The page shows again after the page above it was popped: the lists are drawn again from the state. */
    fun onResumeAfterBack() {
        if (isDepart) {
            presenter.setSelectedChecked(false)
            presenter.showTickets(true, FlightSearchState.appComponent.getInstance().getDepartFlightList())
        } else {
            presenter.refreshPrices(false, false)
        }
    }

    private fun onFlightClicked(flight: FlightSearchItem) {
        if (presenter.validateSelection(flight, isRoundTrip, isDepart)) {
            onFlightPicked(flight)
        }
    }

    private fun onPriceCacheClicked(cache: PriceCache) {
        clearFlightList()
        presenter.loadFlights(isDepart, false, cache)
    }

    override fun showOneWayMode() {
        // A one-way trip has no way back: the page's title names the move day only.
        activity?.title = getString(R.string.flight_list_move_title)
    }

    override fun showDateError(messageRes: Int) {
        showErrorMessage(messageRes)
    }

    override fun showDateTitle(title: String) {
        dateTitle?.text = title
    }

    override fun displayPriceCacheList(priceCaches: ArrayList<PriceCache>?) {
        priceCacheAdapter.items = priceCaches ?: ArrayList()
        priceCacheList?.visibility = View.VISIBLE
    }

    override fun hidePriceCacheList() {
        priceCacheList?.visibility = View.GONE
    }

    override fun selectPriceCacheDate(date: String?) {
        priceCacheAdapter.items.forEach { it.selected = it.dateTime == date }
        priceCacheAdapter.notifyDataSetChanged()
    }

    override fun openDatePicker(isSingleSelection: Boolean, initialTime: Long, isPersianCal: Boolean) {
        val initial = if (initialTime == 0L) null else initialTime
        if (isDepart) {
            datePickListener?.onMoveDatePick(isSingleSelection, initial, isPersianCal)
        } else {
            datePickListener?.onReturnDatePick(isSingleSelection, initial, isPersianCal)
        }
    }

    override fun showErrorDialog(messageRes: Int) {
        MessageDialog.newOneAction(9, getString(R.string.ap_general_attention), getString(messageRes),
            getString(R.string.ap_general_confirm)).show(childFragmentManager, "flight_list_error")
    }

    override fun showErrorMessage(messageRes: Int) {
        showErrorDialog(messageRes)
    }

    override fun showLoading() {
        loadingView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    override fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    override fun showNotice(notice: String?) {
        noticeView?.text = notice
        noticeView?.visibility = if (notice.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showResponseError(messageRes: Int, isRoundTrip: Boolean) {
        showErrorDialog(messageRes)
    }

    override fun showRequestError(errorMessage: String?, isRoundTrip: Boolean) {
        MessageDialog.newOneAction(9, getString(R.string.ap_general_attention), errorMessage ?: "",
            getString(R.string.ap_general_confirm)).show(childFragmentManager, "flight_list_error")
    }

    override fun showEmptyView(showCloseBtn: Boolean) {
        flightAdapter.items = ArrayList()
        emptyView?.visibility = View.VISIBLE
    }

    override fun showFlights(flights: ArrayList<FlightSearchItem>?) {
        flightAdapter.items = flights ?: ArrayList()
        emptyView?.visibility = if (flights.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun clearFlightList() {
        flightAdapter.items = ArrayList()
    }

    /** The day's flights: airline and number, departure time, seats left and the adult fare. */
    class FlightDayAdapter(private val onClick: (FlightSearchItem) -> Unit) : RecyclerView.Adapter<FlightDayAdapter.Holder>() {
        var items: ArrayList<FlightSearchItem> = ArrayList()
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
            val flight = items[position]
            val context = holder.itemView.context
            holder.airline.text = listOfNotNull(flight.airlineName, flight.flightNumber).joinToString(" ")
            holder.time.text = flight.getDepartureTime() ?: ""
            holder.seats.text = context.getString(R.string.flight_list_seats_format, flight.getCapacity() ?: 0)
            holder.price.text = CurrencyFormatter.getInstance().format(flight.getFinalPrice()?.priceAdult ?: 0L)
            holder.itemView.setOnClickListener { onClick(flight) }
        }
    }

    /** The price bar: each day with its texts, the picked one marked. */
    class PriceCacheAdapter(private val onClick: (PriceCache) -> Unit) : RecyclerView.Adapter<PriceCacheAdapter.Holder>() {
        var items: ArrayList<PriceCache> = ArrayList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) })

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val cache = items[position]
            holder.text.text = cache.topText + "\n" + cache.bottomText
            holder.text.isSelected = cache.selected
            holder.text.setOnClickListener { onClick(cache) }
        }
    }
}
