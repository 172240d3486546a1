/*
 * Shows the departure-flight ticket list for a domestic trip, with a horizontal strip of per-day
 * prices, day stepping, sorting, filtering and a day picker. onCreate hands the trip from the
 * arguments to the view model. The two-argument onViewCreated binds the layout before calling
 * super, and the one-argument hook then caches views and builds the ticket adapter.
 * observeViewModel turns LiveData and flow emissions into view changes and dialogs, and each
 * one-shot event is cleared on the view model once shown. Dialogs shown on the child fragment
 * manager report back through the listener interfaces, wired by an attach listener that lives from
 * onAttach to onDetach.
 */
package ir.welvotra.android.flight.presentation.departtickets

import bushome.BaseFragment
import androidx.lifecycle.Observer as LiveDataObserver
import tickets.PriceCacheAdapter
import tickets.TicketAdapter
import filter.FilterDialog
import app.base.LanguageManager
import app.base.isPersian
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R
import app.ui.extensions.DimensionUtils
import extensions.ViewUtils
import databinding.ScreenBinding
import ui.theme.ThemeController as ThemeManager
import calendar.CalendarDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import toolbarutils.ToolbarHelper
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.flight.data.remote.entity.PriceCache
import ir.welvotra.android.flight.domain.model.DomesticFilter
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import datepicker.FilterDialogFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import analytics.Analytics
import textutils.TextHelper
import javax.inject.Inject
import infodialog.InfoDialog

/**
 * Implements the listener interfaces of four dialog types. CalendarDialog, FilterDialog and
 * MessageDialog instances attached to childFragmentManager get this fragment through
 * fragmentAttachListener. The FilterDialogFactory picker receives it directly as a creation
 * argument.
 */
@CustomerSupportMarker("f7")
class DomesticDepartFragment :
    BaseFragment(R.layout.fragment_domestic_depart, isPan = true),
    CalendarDialog.FilterSheetListener,
    FilterDialog.Listener,
    MessageDialog.ActionListener,
    FilterDialogFactory.Listener {

    /**
     * Scoped to this fragment, so tickets, filter, sort order and pending events outlive view
     * recreation; onCreate gives it the trip before any view exists.
     */
    internal val viewModel by viewModels<DomesticDepartViewModel>()

    @Inject
    lateinit var languageManager: LanguageManager
    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Set in the two-argument onViewCreated and nulled in onDestroyView; every binding!! below
     * assumes it runs while the view exists.
     */
    internal var binding: ScreenBinding? = null

    // Views
    private var toolbar: Toolbar? = null

    /**
     * Assigned in onViewCreated; reading any of these lateinit views earlier throws, and after
     * onDestroyView they still point at the old views until reassigned.
     */
    lateinit var rvTicket: RecyclerView

    lateinit var rvPriceCache: RecyclerView

    lateinit var progressView: View
    lateinit var emptyView: View

    lateinit var bottomSheet: CardView
    lateinit var nextDay: ViewGroup
    lateinit var prevDay: ViewGroup
    lateinit var btnSort: TextView
    lateinit var btnFilter: TextView
    lateinit var nextImg: AppCompatImageView
    lateinit var prevImg: AppCompatImageView
    lateinit var viewFilter: View
    lateinit var topDescription: View
    lateinit var txtDescription: TextView
    lateinit var filterBadge: ImageView

    lateinit var txtToast: TextView
    lateinit var priceCacheShimmer: View


    /**
     * Built at the end of onViewCreated; the tickets and loading observers read it, so it must
     * exist before they fire.
     */
    lateinit var ticketAdapter: TicketAdapter

    /**
     * Stays null until setupPriceCache gets a null or non-empty list; each such call replaces it
     * with a new adapter.
     */
    internal var priceCacheAdapter: PriceCacheAdapter? = null

    /**
     * Because it is registered on childFragmentManager from onAttach, it also sees dialogs the
     * fragment manager recreates, so their callbacks reach this fragment again.
     */
    private val fragmentAttachListener =
        FragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is CalendarDialog -> fragment.setListener(this)
                is FilterDialog -> fragment.setListener(this)
                is MessageDialog -> fragment.setActionListener(this)
            }
        }


    private fun setupTicketList() {
        val isPersian = languageManager.isPersian()
        // A missing trip or ticket type counts as one-way.
        val isReturn = viewModel.tripData?.ticketType?.isRoundTrip ?: false

        ticketAdapter = TicketAdapter(
            onTicketClick = { ticket ->
                // The view model reports the click (Analytics.trackTicketClick).
                viewModel.onTicketSelected(ticket)
            },
            isPersian = isPersian,
            isReturn = isReturn
        )

        rvTicket.adapter = ticketAdapter
    }

    private fun setupToolbar(view: View) {
        toolbar = ToolbarHelper.setupToolbar(
            fragment = this@DomesticDepartFragment,
            view = view,
            toolbarId = R.id.toolbar,
            titleResId = R.string.ap_tourism_depart_flight_text,
            activity = activity as? DomesticFlightActivity,
            onBackPressed = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    /**
     * A null message shows nothing. The empty tag matches neither branch of onActionSelected, so
     * its button only returns false there.
     */
    private fun showMessageDialog(
        message: String?
    ) {
        if (message != null) {
            val messageDialog = MessageDialog.build(
                type = 4,
                message = message,
                action1 = getString(R.string.ap_general_confirm),
            )

            messageDialog.show(childFragmentManager, "")
        }
    }

    internal fun setupPriceCache(priceCaches: ArrayList<PriceCache>?) {
        // An empty list returns before any adapter exists and leaves rvPriceCache as it was. A
        // null list still builds an empty adapter and then scrolls with index 0.
        if (priceCaches != null && priceCaches.isEmpty()) {
            return // Don't show price cache if empty
        }

        // The adapter takes a light flag, so the dark-theme answer is negated.
        priceCacheAdapter = PriceCacheAdapter(isLightTheme = !themeManager.isDarkTheme()) { priceCache ->
            // The view model reports the pick (Analytics.trackPriceCacheClick).
            viewModel.onPriceCacheSelected(priceCache)
        }

        ViewUtils.show(rvPriceCache)

        rvPriceCache.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvPriceCache.adapter = priceCacheAdapter

        priceCaches?.let { priceCacheAdapter?.setItems(it) }

        // Scroll to selected item
        rvPriceCache.postDelayed({
            scrollPriceCacheToSelected(priceCaches)
        }, 50)
    }

    private fun scrollPriceCacheToSelected(priceCaches: ArrayList<PriceCache>?) {
        // Takes the last item marked selected. It is -1 when none is marked, and 0 when the list
        // is null.
        val selectedIndex = priceCaches?.indexOfLast { it.selected } ?: 0
        // Places the selected item's start half the list width minus 35dp in, centring an item
        // about 70dp wide. For example, a 1080px list at density 3 gives 540 − 105 = 435px.
        val scrollWidth = rvPriceCache.width / 2 - DimensionUtils.dpToPx(35)

        val firstVisible =
            (rvPriceCache.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisible =
            (rvPriceCache.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Half the visible span; if positions 2 to 8 are visible, offset is 3.
        val offset = (lastVisible - firstVisible) / 2

        // Near the end, centring is impossible, so it falls back to a plain scroll. With 10 items,
        // selected 9 and offset 3, 12 > 10 scrolls to position 6; with selected 4, 7 ≤ 10 uses the
        // centring offset.
        if (selectedIndex + offset > (priceCaches?.size ?: 0)) {
            // Scroll to end
            (rvPriceCache.layoutManager as LinearLayoutManager)
                .scrollToPosition(selectedIndex - offset)
        } else {
            (rvPriceCache.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(selectedIndex, scrollWidth)
        }
    }

    /**
     * Relies on the two-argument onViewCreated having set binding before super, otherwise every
     * binding!! here throws.
     */
    override fun onViewCreated(view: View) {
        setupToolbar(view)

        // Initialize RecyclerViews
        rvTicket = binding!!.rvTicketList
        rvPriceCache = binding!!.rvPriceCacheDepart
        // Initialize views
        progressView = binding!!.layoutProgress.root
        emptyView = binding!!.layoutEmpty.root
        bottomSheet = binding!!.bottomSheet
        nextDay = binding!!.btnNextDay
        prevDay = binding!!.btnPrevDay
        btnSort = binding!!.btnSort
        btnFilter = binding!!.btnFilter
        nextImg = binding!!.imgNext
        prevImg = binding!!.imgPrev
        viewFilter = binding!!.viewFilter
        topDescription = binding!!.layoutTopDescription.root
        txtDescription = binding!!.layoutTopDescription.txtDescription
        filterBadge = binding!!.filterBadge
        txtToast = binding!!.txtMessage
        priceCacheShimmer = binding!!.layoutProgress.priceCacheShimmerView

        ViewUtils.show(priceCacheShimmer)

        // In Persian, a right-to-left language, "next" points right and "previous" points left;
        // otherwise the arrows swap. A null context returns from the whole method, so
        // setupTicketList below is skipped too.
        if (!languageManager.isPersian()) {
            nextImg.setImageDrawable(
                ContextCompat.getDrawable(
                    context ?: return,
                    R.drawable.ic_tourism_arrow_left_list
                )
            )
            prevImg.setImageDrawable(
                ContextCompat.getDrawable(
                    context ?: return,
                    R.drawable.ic_tourism_arrow_right_list
                )
            )
        } else {
            nextImg.setImageDrawable(
                ContextCompat.getDrawable(
                    context ?: return,
                    R.drawable.ic_tourism_arrow_right_list
                )
            )
            prevImg.setImageDrawable(
                ContextCompat.getDrawable(
                    context ?: return,
                    R.drawable.ic_tourism_arrow_left_list
                )
            )
        }

        // Runs last because it needs rvTicket assigned above.
        setupTicketList()
    }

    override fun bindListeners() {
        ViewUtils.setClickListener(nextDay) {
            // The view model reports the move (Analytics.trackDateChange). Without a context the
            // date does not change.
            viewModel.nextDay(context ?: return@setClickListener)
        }

        // Same rule as next day: without a context the date stays as it is.
        ViewUtils.setClickListener(prevDay) {
            viewModel.previousDay(context ?: return@setClickListener)
        }

        ViewUtils.setClickListener(btnSort) {
            // The chosen order comes back through onSortSelected via the attach listener.
            val dialog = CalendarDialog.Factory.create(viewModel.orderType)
            dialog.show(childFragmentManager, "")
        }

        // Opens with the current filter; the applied result returns through onFilterApplied.
        ViewUtils.setClickListener(btnFilter) {
            val dialog = FilterDialog.Factory.create(slideFilter = viewModel.filter)
            dialog.show(childFragmentManager, null)
        }

        ViewUtils.setClickListener(binding!!.layoutPriceSummary.btnPriceSummary) {
            // The day picker, opened on the trip's departure day; the picked day comes back
            // through onDaysSelected (given this fragment directly as listener).
            val state = viewModel.buildState()
            // Defaults to now, so a state with no departure day opens the picker on today.
            val calendar = java.util.Calendar.getInstance()
            state.selectedDepartureDays.firstOrNull()?.let { calendar.timeInMillis = it.time }
            // Year, month and day of month are all read from the one calendar, so they describe
            // the departure day, or today when none is set.
            val dialog = FilterDialogFactory.create(
                this, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH),
                state.isPersianCalendar, calendar.get(java.util.Calendar.DAY_OF_MONTH), languageManager.isPersian(),
                calendar.get(java.util.Calendar.YEAR), java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1,
                java.util.Calendar.getInstance().get(java.util.Calendar.MONTH), false
            )
            dialog.show(childFragmentManager, "")
        }
    }

    override fun observeViewModel() {
        // Tickets
        viewModel.tickets.observe(viewLifecycleOwner, LiveDataObserver { tickets ->
            if (tickets == null) return@LiveDataObserver

            if (tickets.isNotEmpty()) {
                ViewUtils.hide(emptyView)
                ViewUtils.show(rvTicket)
                ticketAdapter.setTickets(tickets)
                rvTicket.smoothScrollToPosition(0)
                ViewUtils.show(btnFilter)
                ViewUtils.show(btnSort)
                ViewUtils.show(viewFilter)
                ViewUtils.setVisible(filterBadge, !viewModel.filter.isDefault)
            } else {
                // For an empty result, sort and filter stay reachable only when a non-default
                // filter may be what emptied the list, so the user can loosen it.
                ticketAdapter.clearTickets()
                ViewUtils.hide(rvTicket)
                ViewUtils.show(emptyView)
                ViewUtils.setVisible(btnFilter, !viewModel.filter.isDefault)
                ViewUtils.setVisible(btnSort, !viewModel.filter.isDefault)
                ViewUtils.setVisible(viewFilter, !viewModel.filter.isDefault)
                ViewUtils.setVisible(filterBadge, !viewModel.filter.isDefault)
            }

            // Reported on every non-null emission, so an empty list is reported with isSucceed
            // false.
            Analytics.trackListLoaded(
                isSucceed = tickets.isNotEmpty(),
                productType = "Flight",
                destCity = viewModel.tripData?.dataPacks?.to?.city,
                originCity = viewModel.tripData?.dataPacks?.from?.city,
                destIATA = viewModel.tripData?.dataPacks?.to?.iata,
                originIATA = viewModel.tripData?.dataPacks?.from?.iata
            )
        })

        // Price Cache
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs in its own launch, so one that stays suspended cannot hold up
            // the others. repeatOnLifecycle cancels them when the view drops below STARTED and
            // restarts them when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectTickets() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectText() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectEnabled() }
        }

        // Header and navigation to the picked flight's details
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectHeader() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectNavigation() }
        }

        // Loading
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver { loading ->
            ViewUtils.setVisible(progressView, loading)
            // While loading, the list, price strip and bottom sheet are hidden and the summary
            // button is disabled. Afterwards the empty view follows the adapter's row count, so an
            // empty list ends on the empty view.
            ViewUtils.setVisible(rvTicket, !loading)
            ViewUtils.setVisible(rvPriceCache, !loading)
            ViewUtils.setVisible(bottomSheet, !loading)
            binding!!.layoutPriceSummary.btnPriceSummary.isEnabled = !loading

            if (loading) {
                ViewUtils.hide(emptyView)
            } else {
                ViewUtils.setVisible(emptyView, ticketAdapter.itemCount == 0)
            }
        })


        // Dialog model
        viewModel.dialog.observe(viewLifecycleOwner, LiveDataObserver { model ->
            if (model != null) {
                // A missing id falls back to dialog type 5.
                val type = model.id ?: 5
                val title = getString(model.title)
                // Text resource first, then the plain message, and when that is empty the generic
                // server error text.
                val message =
                    model.messageRes?.let { getString(it) } ?: model.message.ifEmpty {
                        getString(R.string.ap_general_error_retrieve_server_data)
                    }
                val btnOK = getString(model.positiveBtnTextRes)
                val btnCancel = model.negativeBtnTextRes?.let { getString(it) }

                val dialog = MessageDialog.build(
                    type = type,
                    title = title,
                    message = message,
                    action1 = btnOK,
                    action2 = btnCancel
                )

                // The tag is what onActionSelected matches on, e.g. "action_retry_on_get_ticket".
                dialog.show(childFragmentManager, model.actionName)
                // Clearing after showing stops LiveData from redelivering the same dialog when a
                // new view observes again, for example after rotation.
                viewModel.clearDialogs()
            }
        })

        // Error dialog
        viewModel.confirmDialog.observe(viewLifecycleOwner, LiveDataObserver { model ->
            if (model != null) {
                // This dialog goes on the activity's fragment manager, so fragmentAttachListener
                // never sees it and onActionSelected is not called for it. If the activity is gone,
                // nothing is shown but the event is still reported as shown below.
                activity?.let { act ->
                    val title = getString(model.title)
                    val message =
                        model.messageRes?.let { getString(it) } ?: model.message.ifEmpty {
                            getString(R.string.ap_general_error_retrieve_server_data)
                        }

                    // Type 8 with a single button, and its button callback is set on the dialog
                    // itself.
                    val dialog = MessageDialog.build(
                        type = 8,
                        title = title,
                        message = message,
                        action1 = getString(model.positiveBtnTextRes)
                    )

                    dialog.setAction1ViewCallback(DismissListener(dialog))
                    dialog.show(act.supportFragmentManager, "")
                }
                // Cleared even when no activity was available.
                viewModel.clearDialogs()
            }
        })

        // Toast
        viewModel.message.observe(viewLifecycleOwner, LiveDataObserver { message ->
            if (message != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                // Cleared so the toast is not repeated when the observer is attached again.
                viewModel.clearMessage()
            }
        })

        // Message body
        viewModel.messageBody.observe(viewLifecycleOwner, LiveDataObserver { body ->
            if (body != null && body.txt?.isNotEmpty() == true) {
                when (body.typ) {
                    1 -> {
                        TextHelper.showMessage(txtToast, body.txt ?: "")
                    }

                    2 -> {
                        showMessageDialog(body.txt)
                    }

                    3 -> {
                        ViewUtils.show(topDescription)
                        txtDescription.text = body.txt
                    }

                    4 -> {
                        InfoDialog.Factory.create(body.txt ?: "").show(childFragmentManager, "")
                    }

                }

                // Dismissed after handling so the same body is not shown again on re-observe.
                viewModel.dismissMessageBody()
            }
        })

        // Filter badge
        viewModel.filterActive.observe(viewLifecycleOwner, LiveDataObserver { visible ->
            ViewUtils.setVisible(filterBadge, visible)
        })
    }

    override fun onBackPressed(): Boolean {
        // Clears the return list on the view model before leaving this screen.
        viewModel.clearReturnList()
        findNavController().popBackStack()
        return true
    }

    /**
     * The cast only changes the static type; elements that are not Long fail later, where the view
     * model reads them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
        viewModel.onDateSelected(selectedDays as ArrayList<Long>?, isPersianCalendar)
    }

    override fun onFilterApplied(slideFilter: DomesticFilter?) {
        viewModel.applyFilter(slideFilter)
    }

    override fun onSortSelected(orderType: OrderType) {
        viewModel.setOrderType(orderType)
    }

    /**
     * Matched by the tag the dialog was shown with. On the retry dialog, the first button reloads
     * and any other leaves the screen. On the unselected-list dialog, the first button does
     * nothing here and any other leaves. Every path returns false.
     */
    override fun onActionSelected(dialog: MessageDialog, actionType: Int): Boolean {
        // Handle dialog actions
        if (dialog.tag == "action_retry_on_get_ticket") {
            if (actionType == R.id.dialogAction1Btn) {
                viewModel.reloadTickets()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        if (dialog.tag == "action_error_unselected_ticket_list") {
            if (actionType == R.id.dialogAction1Btn) {
                return false
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added before onCreate, so dialogs restored with the fragment are wired as well; onDetach
        // removes it.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives null, which is passed on as is.
        val tripData = arguments?.getParcelable<TripData>("arg_domestic_trip_data")

        viewModel.initTrip(tripData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! after this throws until a new view is bound.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Bound before super so that whatever super.onViewCreated runs, including the one-argument
        // hook, sees a non-null binding.
        binding = ScreenBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

}
