/*
 * Shows the results of a one-way international flight search: a ticket list, a horizontal strip of
 * dates with prices, a header with the route and departure date, and controls for sort, filter,
 * day stepping and picking a new date. Trip data read from the fragment arguments goes to
 * OneTripViewModel in onCreate, and from then on LiveData emissions from that view model drive
 * every visible change. Child dialogs report choices back through the listener methods at the end
 * of the class, which pass them straight to the view model. The view binding exists only between
 * onViewCreated and onDestroyView, so anything that reads it must run inside that window.
 */
package ir.welvotra.android.interflight.presentation.resultoneway

import app.base.LanguageManager
import app.base.TypefaceManager
import app.base.isPersian
import app.dialog2.MessageDialog
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.gone as hide
import app.ui.extensions.setClickAction as setClickListener
import app.resources14.SafeClickListener
import extensions.setVisible
import app.ui.extensions.show
import com.dorlerio.aspardproject.app.R
import analytics.Analytics
import databinding.TicketBinding
import ui.theme.ThemeController as ThemeManager
import calendar.CalendarDialog
import sort.SortSheetFragment
import tickets.TicketListAdapter
import home.BaseFragment as BaseLayoutFragment
import shared.PriceCacheAdapter
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.data.remote.entity.PriceCache
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import datepicker.FilterDialogFactory
import java.util.Calendar
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The class implements three listener interfaces: CalendarDialog and SortSheetFragment instances
 * are connected by childAttachListener, while FilterDialogFactory receives this fragment directly
 * as the first argument to create.
 */
class OneTripFragment : BaseLayoutFragment(R.layout.fragment_international_oneway, true),
    CalendarDialog.FilterSheetListener, SortSheetFragment.SortSheetListener, FilterDialogFactory.Listener {

    private val viewModel : OneTripViewModel by viewModels()
    /**
     * These lateinit managers are read by initViews and by several observers, so they must be
     * assigned before initViews runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var languageManager: LanguageManager
    lateinit var themeManager: ThemeManager
    lateinit var typefaceManager: TypefaceManager
    private lateinit var btnBack : AppCompatImageView
    lateinit var txtDepartDate: TextView
    lateinit var separator: TextView
    lateinit var txtReturnDate: TextView
    lateinit var rvTicket : RecyclerView
    lateinit var rvPriceCache: RecyclerView
    lateinit var progressView: View
    /**
     * Stays null until loadPriceCache gets a null or non-empty list, so a selected date that
     * arrives earlier through setSelectedDate is dropped by the safe call.
     */
    private var priceCacheAdapter: PriceCacheAdapter? = null
    lateinit var emptyView: View
    lateinit var ticketAdapter : TicketListAdapter
    lateinit var nextDay: ViewGroup
    lateinit var prevDay: ViewGroup
    lateinit var nextImg: AppCompatImageView
    lateinit var prevImg: AppCompatImageView
    lateinit var btnSort: TextView
    lateinit var btnFilter: TextView
    lateinit var bottomSheet: View
    lateinit var filterBadge : View
    lateinit var viewFilter : View
    lateinit var txtPathOrigin: TextView
    lateinit var txtPathSign: ImageView
    lateinit var txtPathDest: TextView
    lateinit var txtPathTitle: TextView
    lateinit var priceCacheShimmer: View

    /**
     * Non-null only while the view exists; clearing it in onDestroyView stops the fragment from
     * keeping the old view tree after the view is torn down.
     */
    private var binding: TicketBinding? = null
    /**
     * Runs whenever a child fragment attaches to childFragmentManager, so a CalendarDialog or
     * SortSheetFragment is given this fragment as its listener no matter which code created it.
     */
    private val childAttachListener = androidx.fragment.app.FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is CalendarDialog -> fragment.setListener(this@OneTripFragment)
            is SortSheetFragment -> fragment.setSortListener(this@OneTripFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the same argument key used when navigating to ticket details, and a missing
        // argument passes null to setTripData.
        val tripData = arguments?.getParcelable<TripData>("arg_international_trip_data")
        viewModel.setTripData(tripData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach and removed in onDetach, so the listener is added once per
        // attachment and does not outlive it.
        childFragmentManager.addFragmentOnAttachListener(childAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(childAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super is called, so anything the base class runs from its
        // onViewCreated can already read it.
        binding = TicketBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws NullPointerException if called before onViewCreated or after onDestroyView.
     */
    private fun getBinding(): TicketBinding {
        return binding!!
    }

    override fun initViews(rootView: View) {
        btnBack = getBinding().layoutHeader.imageStart
        txtDepartDate = getBinding().layoutHeader.txtDepartDate
        separator = getBinding().layoutHeader.txtSeparator
        txtReturnDate = getBinding().layoutHeader.txtReturnDate
        rvTicket = getBinding().rvTicketList
        rvPriceCache = getBinding().rvPriceCacheDepart
        progressView = getBinding().layoutProgress.root
        emptyView = getBinding().layoutEmpty.root
        nextDay = getBinding().btnNextDay
        prevDay = getBinding().btnPrevDay
        btnSort = getBinding().btnSort
        btnFilter = getBinding().btnFilter
        nextImg = getBinding().imgNext
        prevImg = getBinding().imgPrev
        bottomSheet = getBinding().bottomSheet
        filterBadge = getBinding().filterBadge
        viewFilter = getBinding().viewFilter
        txtPathOrigin = getBinding().layoutHeader.txtPathOrigin
        txtPathSign= getBinding().layoutHeader.txtPathSign
        txtPathDest = getBinding().layoutHeader.txtPathDest
        txtPathTitle = getBinding().layoutHeader.txtPathTitle
        priceCacheShimmer = getBinding().layoutProgress.priceCacheShimmerView

        priceCacheShimmer.show()

        // Without a context the method stops here, which also skips the arrow icons and
        // initTicketAdapter, leaving ticketAdapter unassigned.
        val ctx = context ?: return
        // The arrow drawables are swapped by language: outside Persian the next button gets the
        // left arrow and the previous button the right arrow, and Persian gets the reverse.
        if (!languageManager.isPersian()) {
            nextImg.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_tourism_arrow_left))
            prevImg.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_tourism_arrow_right))
        } else {
            nextImg.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_tourism_arrow_right))
            prevImg.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_tourism_arrow_left))
        }

        initTicketAdapter()

    }

    /**
     * A ticket click first calls selectTicket and only then builds the bundle, so the details
     * screen receives viewModel.tripData as it stands after the selection.
     */
    private fun initTicketAdapter() {
        val activity = activity ?: return
        ticketAdapter = TicketListAdapter(onClick = {
            viewModel.selectTicket(it)
            navigateToDestinationSafely(
                R.id.action_internationalOneWayFragment_to_IFlightTicketDetailsFragment,
                Bundle().apply {
                    putParcelable("arg_international_trip_data", viewModel.tripData)
                }
            )
        },
            activity = activity,
            typeWay = TicketType.OneWay,
            isPersian = languageManager.isPersian(),
            theme = themeManager.themeId,
            typeface = typefaceManager.getTypefaceFor()
        )
        rvTicket.adapter = ticketAdapter
    }

    /**
     * A non-null empty list changes nothing. A null list still builds and shows the strip but sets
     * no items. Each call replaces both the adapter and the layout manager.
     */
    private fun loadPriceCache(list: ArrayList<PriceCache>?) {
        if (list != null && list.isEmpty()) {
            return
        }
        priceCacheAdapter = PriceCacheAdapter(themeManager.themeId, onClick = {
            viewModel.applyPriceCache(it)
        })
        rvPriceCache.show()
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvPriceCache.layoutManager = layoutManager
        rvPriceCache.adapter = priceCacheAdapter
        if (list != null) {
            priceCacheAdapter?.items = list
        }

        // Scroll so that the selected price cache item ends up near the middle
        rvPriceCache.postDelayed({
            // indexOfLast gives -1 when no item is selected; the fallback of 0 applies only to a
            // null list.
            val selectedPos = list?.indexOfLast { it.selected } ?: 0

            // Half the strip width minus 35 dp in pixels: for a 1080 px strip at density 3, this
            // is 540 − 105 = 435 px from the start edge.
            val centerOffset = (rvPriceCache.width / 2) - (35 * resources.displayMetrics.density).toInt()
            val firstVisible = (rvPriceCache.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisible = (rvPriceCache.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // With items 0 to 6 visible, difference is 6 and middleOffset is 3.
            val difference = lastVisible - firstVisible
            val middleOffset = difference/2

            // With 10 items and middleOffset 3, selected index 8 gives 11 > 10, so the code
            // plainly scrolls to 5. Selected index 4 gives 7, so it uses
            // scrollToPositionWithOffset(4, centerOffset).
            if (selectedPos + (middleOffset) > (list?.size ?: 0)){
                (rvPriceCache.layoutManager as LinearLayoutManager).scrollToPosition(selectedPos - middleOffset)
            } else {
                (rvPriceCache.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedPos, centerOffset)
            }
        },50)
    }

    /**
     * A null list is ignored. With results, the list and all controls are shown. With an empty
     * list, the sort, filter and badge views stay visible only while a filter is active, so an
     * empty result caused by a filter still offers a way to change it.
     */
    override fun observeViewModel() {
        viewModel.proposalsLive.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.isNotEmpty()) {
                emptyView.hide()
                ticketAdapter.setTickets(it)
                btnSort.show()
                viewFilter.show()
                btnFilter.show()
                filterBadge.setVisible(viewModel.filter.hasActiveFilters())

            } else {
                ticketAdapter.clear()
                emptyView.show()
                btnFilter.setVisible(viewModel.filter.hasActiveFilters())
                btnSort.setVisible(viewModel.filter.hasActiveFilters())
                viewFilter.setVisible(viewModel.filter.hasActiveFilters())
                filterBadge.setVisible(viewModel.filter.hasActiveFilters())

            }
            // Sent for every non-null emission, empty or not, using only the first data pack; the
            // destination arguments come before the origin ones.
            Analytics.trackListLoaded(it.isNotEmpty(), "InterFlight",
                viewModel.tripData?.dataPacks?.getOrNull(0)?.destination?.city, viewModel.tripData?.dataPacks?.getOrNull(0)?.origin?.city,
                viewModel.tripData?.dataPacks?.getOrNull(0)?.destination?.code, viewModel.tripData?.dataPacks?.getOrNull(0)?.origin?.code)
        }

        // Only the departure date is written and the separator hidden; txtReturnDate is not
        // touched on this one-way screen.
        viewModel.dateInfoLive.observe(viewLifecycleOwner) {
            txtPathOrigin.text = it.fromCities
            txtPathDest.text = it.toCities
            if (languageManager.isPersian()){
                txtPathSign.setImageResource(R.drawable.ic_exchange_fa)
            } else {
                txtPathSign.setImageResource(R.drawable.ic_exchange_en)
            }
            txtPathTitle.text = ""
            txtDepartDate.text = it.departDate
            separator.hide()
        }

        // Each emission from this LiveData is the price list for the strip, and each one rebuilds
        // the strip through loadPriceCache.
        viewModel.getWarningDialog.observe(viewLifecycleOwner) {
            loadPriceCache(it)
        }

        // Both this observer and loadingLive set the strip's visibility, so the later emission
        // decides it.
        viewModel.getDateInfo.observe(viewLifecycleOwner) {
            rvPriceCache.setVisible(it)
        }

        // LiveData gives its last value again to a new observer, for example after the view is
        // recreated; clearDialogs is called right after each one-time message, and the null check
        // ignores null emissions.
        viewModel.moveDateError.observe(viewLifecycleOwner) {
            if (it != null) {
                Toast.makeText(activity, getString(it), Toast.LENGTH_SHORT).show()
                viewModel.clearDialogs()
            }
        }

        // Has no effect until loadPriceCache has created the adapter.
        viewModel.getPriceCacheDialog.observe(viewLifecycleOwner) { date ->
            if (date != null) {
                priceCacheAdapter?.setSelectedDate(date)
            }
        }

        // When loading ends, the empty view follows the adapter: it shows only if itemCount is 0,
        // so a list already filled by proposalsLive hides it.
        viewModel.loadingLive.observe(viewLifecycleOwner) { isVisible ->
            progressView.setVisible(isVisible)
            rvTicket.setVisible(!isVisible)
            rvPriceCache.setVisible(!isVisible)
            bottomSheet.setVisible(!isVisible)
            if (isVisible) { emptyView.hide() }
            else {
                emptyView.setVisible(ticketAdapter.itemCount == 0)
            }
        }

        // For the text, messageRes comes first, then message, then the general error string;
        // ifEmpty replaces only an empty message, not one made of blanks.
        viewModel.getLoading.observe(viewLifecycleOwner) {
            if (it != null) {
                activity?.let { activity ->
                    val fragment = MessageDialog.build(
                        8,
                        activity.getString(it.title),
                        if (it.messageRes != null) getString(it.messageRes) else it.message.ifEmpty { getString(R.string.ap_general_error_retrieve_server_data) },
                        getString(it.positiveBtnTextRes)
                    )
                    fragment.setAction1Callback {
                        fragment.dismiss()
                    }
                    fragment.show(activity.supportFragmentManager, "")

                }
                viewModel.clearDialogs()
            }
        }

        // This dialog prefers message over messageRes, the reverse of the dialog above. Its first
        // action asks the view model for prices again with null, and its dismiss callback triggers
        // a back press.
        viewModel.errorDialogLive.observe(viewLifecycleOwner) {
            if (it != null) {
                activity?.let { activity ->
                    val fragment = MessageDialog.build(
                        4,
                        activity.getString(it.title),
                        it.message.ifEmpty { getString(it.messageRes ?: R.string.ap_general_error_retrieve_server_data) },
                        activity.getString(it.positiveBtnTextRes),
                        activity.getString(it.negativeBtnTextRes ?: R.string.ap_general_return)
                    ).apply { isCancelable = true }
                    fragment.setAction1Callback {
                        viewModel.requestPriceCache(null)

                    }
                    fragment.setDismissCallback { activity.onBackPressedDispatcher.onBackPressed() }
                    fragment.show(activity.supportFragmentManager, "")

                }
                viewModel.clearDialogs()
            }
        }

        // This dialog is shown on parentFragmentManager, while the other dialogs use the
        // activity's supportFragmentManager.
        viewModel.getProposalsLive.observe(viewLifecycleOwner) {
            if (it != null) {
                val fragment = MessageDialog.build(
                    3,
                    getString(R.string.ap_general_attention),
                    it.message,
                    getString(R.string.ap_general_ok)
                ).apply { isCancelable = true }
                fragment.show(parentFragmentManager, null)
                viewModel.clearDialogs()
            }
        }
    }

    /**
     * btnSort opens CalendarDialog with the current orderType, and btnFilter opens
     * SortSheetFragment with the current filter; their results come back through the listener
     * methods below.
     */
    override fun setupListeners() {
        btnSort.setOnClickListener(SafeClickListener(2000) {
            val fragment = CalendarDialog.create(viewModel.orderType)
            fragment.show(childFragmentManager, "")
        })
        btnFilter.setClickListener {
            val fragment = SortSheetFragment.newInstance(
                departDate = viewModel.filter,
                returnDate = null,
                tripData = viewModel.tripData,
                theme = themeManager.themeId
            )
            fragment.show(childFragmentManager, "")
        }
        nextDay.setClickListener {
            viewModel.nextDay()
        }
        prevDay.setClickListener {
            viewModel.previousDay()
        }
        btnBack.setClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        txtDepartDate.setClickListener {
            // The filter state is read when the click happens, so the dialog opens with the
            // current selections.
            // The app's day picker (the tree has no range picker), opened on the searched day,
            // from today up to two years ahead.
            val filterState = viewModel.buildCalendarConfig()
            // thisYear and maxMonth are taken before the calendar may move to the searched day, so
            // the picker's bounds always start from today, for example year Y to Y + 2 ending in
            // today's month.
            val calendar = Calendar.getInstance()
            val thisYear = calendar.get(Calendar.YEAR)
            val maxMonth = calendar.get(Calendar.MONTH)
            // A stored time of 0 counts as unset, so the picker opens on today.
            filterState.selectedDepartureDays.firstOrNull()?.let { if (it.time != 0L) calendar.timeInMillis = it.time }
            FilterDialogFactory.create(
                this,
                year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                isPersianCalendar = filterState.isPersianCalendar,
                day = calendar.get(Calendar.DAY_OF_MONTH),
                isPersianLanguage = languageManager.isPersian(),
                minYear = thisYear,
                maxYear = thisYear + 2,
                maxMonth = maxMonth,
                shouldShowPopup = false
            ).show(childFragmentManager, "")
        }
    }

    /**
     * The cast is unchecked, so a list holding something other than Long fails only when the view
     * model reads an element, not here.
     */
    override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
        @Suppress("UNCHECKED_CAST")
        viewModel.onDaysSelected(selectedDays as ArrayList<Long>?, isPersianCalendar)
    }

    override fun applyFilter(it: InterFlightFilter?) {
        viewModel.applyFilter(it)
    }

    override fun onSortSelected(sortType: OrderType) {
        viewModel.setOrderType(sortType)
    }

    /**
     * Pops this screen off the navigation back stack and reports the back press as handled.
     */
    override fun handleBackPress(): Boolean {
        findNavController().popBackStack()
        return true
    }
}
