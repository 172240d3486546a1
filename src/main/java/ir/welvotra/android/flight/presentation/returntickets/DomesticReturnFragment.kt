/*
 * Shows the return-flight step of a domestic flight search. The fragment passes the trip data and
 * an available-only flag from its arguments to DomesticReturnViewModel, binds the layout, and
 * renders what the view model publishes: a ticket list or an empty view, a selected-ticket panel,
 * a horizontal price bar of days, toasts and message dialogs. User actions (day arrows, price-bar
 * taps, ticket taps, sort, filter, date picker) go to the view model, and results come back
 * through LiveData observers and flows collected while the view is started. Sort, filter and
 * message dialogs open in the child fragment manager, and an attach listener registered in
 * onAttach makes this fragment their callback target.
 */
package ir.welvotra.android.flight.presentation.returntickets

import tickets.PriceCacheAdapter
import tickets.TicketAdapter
import filter.FilterDialog
import bushome.BaseFragment
import app.base.LanguageManager
import app.base.isPersian
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R
import app.ui.extensions.DimensionUtils
import extensions.ViewUtils
import flightbinding.DomesticReturnBinding
import ui.theme.ThemeController as ThemeManager
import calendar.CalendarDialog
import toolbarutils.ToolbarHelper
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.flight.data.remote.entity.PriceCache
import ir.welvotra.android.flight.domain.model.DomesticFilter
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import datepicker.FilterDialogFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Implements four listener interfaces, so the dialogs it opens can call back into it: sort through
 * onSortSelected, days through onDaysSelected, filter through onFilterApplied and message buttons
 * through onActionSelected.
 */
@CustomerSupportMarker("f9")
class DomesticReturnFragment :
    BaseFragment(R.layout.fragment_domestic_return, isPan = true),
    CalendarDialog.FilterSheetListener,
    FilterDialog.Listener,
    MessageDialog.ActionListener,
    FilterDialogFactory.Listener {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation but not the fragment
     * itself.
     */
    internal val viewModel: DomesticReturnViewModel by viewModels()

    /**
     * The view fields are lateinit and are assigned in the one-argument onViewCreated; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var priceCacheShimmer: View
    /**
     * Declared internal, not private, so that module code handed this fragment (the collect and
     * apply helpers called from observeViewModel) can reach it.
     */
    internal lateinit var priceCacheShimmerRoot: View
    internal lateinit var emptyView: View
    internal lateinit var rvPriceCache: RecyclerView
    internal lateinit var rvTicket: RecyclerView
    private lateinit var filterBadge: ImageView
    internal lateinit var bottomSheet: CardView
    private lateinit var nextImg: AppCompatImageView
    private lateinit var prevImg: AppCompatImageView
    private lateinit var viewFilter: View
    private lateinit var btnFilter: TextView
    private lateinit var btnSort: TextView
    private lateinit var nextDay: ViewGroup
    private lateinit var prevDay: ViewGroup
    private lateinit var selectedTicketChange: TextView
    private lateinit var scrollView: NestedScrollView
    internal lateinit var ticketAdapter: TicketAdapter
    internal lateinit var selectedTicketPath: TextView
    internal lateinit var selectedTicketInfo: TextView
    internal lateinit var selectedTicketTime: TextView
    internal lateinit var selectedTicketLogo: ImageView
    @Inject
    lateinit var themeManager : ThemeManager
    @Inject
    lateinit var languageManager : LanguageManager
    private lateinit var toolbar : Toolbar

    /**
     * Stays null until setupAdapters runs; every use goes through ?. so updates that come before
     * then are dropped.
     */
    private var priceCacheAdapter: PriceCacheAdapter? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; binding throws through !! outside
     * that window.
     */
    private var _binding : DomesticReturnBinding? = null
    internal val binding : DomesticReturnBinding
        get() = _binding!!

    /**
     * Kept in a field so that onDetach removes the very same instance that onAttach added.
     */
    private val onAttachListener = FragmentOnAttachListener { fm, childFragment ->
        onChildFragmentAttached(this, fm, childFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any child fragment can attach. That way dialogs restored by the child
        // manager after recreation also get this fragment as their listener.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive; binding must not
        // be read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated runs, so any override reached from the base call can
        // already read binding.
        _binding = DomesticReturnBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        val tripData = arguments?.getParcelable<TripData>("arg_domestic_trip_data")
        // getBoolean is called on nullable arguments, so the flag is null when there are no
        // arguments and false when the key is missing.
        viewModel.updateTripData(tripData, arguments?.getBoolean("arg_domestic_filter_available_only"))
    }

    override fun onViewCreated(view: View) {
        setupToolbar(view)

        rvTicket = binding.rvTicketList
        priceCacheShimmerRoot = binding.layoutPriceCacheShimmer.root
        emptyView = binding.layoutEmpty.root
        nextDay = binding.btnNextDay
        prevDay = binding.btnPrevDay
        btnSort = binding.btnSort
        viewFilter = binding.viewFilter
        rvPriceCache = binding.rvPriceCacheReturn
        btnFilter = binding.btnFilter
        selectedTicketPath = binding.layoutSelectedTicket.selectedTicketPath
        selectedTicketInfo = binding.layoutSelectedTicket.selectedTicketInfo
        selectedTicketLogo = binding.layoutSelectedTicket.selectedTicketLogo
        selectedTicketChange = binding.layoutSelectedTicket.btnChangeSelectedTicket
        selectedTicketTime = binding.layoutSelectedTicket.selectedTicketTime
        bottomSheet = binding.bottomSheet
        nextImg = binding.imgNext
        prevImg = binding.imgPrev
        filterBadge = binding.filterBadge
        scrollView = binding.scrollView
        priceCacheShimmer = binding.layoutPriceCacheShimmer.priceCacheShimmerView

        // The shimmer shows while no price-cache list has arrived yet.
        ViewUtils.show(priceCacheShimmer)

        // In the Persian layout the arrows are swapped, so "next" takes the right list arrow and
        // "previous" the left one; otherwise "next" takes the left one.
        if (!languageManager.isPersian()) {
            // setImageDrawable returns Unit, so "?: return" fires only when context is null; the
            // method then ends there and setupAdapters is not reached.
            context?.let {
                nextImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_tourism_arrow_left_list
                    )
                )
            } ?: return
            context?.let {
                prevImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_tourism_arrow_right_list
                    )
                )
            } ?: return
        } else {
            context?.let {
                nextImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_tourism_arrow_right_list
                    )
                )
            } ?: return
            context?.let {
                prevImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_tourism_arrow_left_list
                    )
                )
            } ?: return
        }

        // Runs last, after every view field it uses (rvTicket, rvPriceCache) has been assigned.
        setupAdapters()
    }

    override fun bindListeners() {
        ViewUtils.setClickListener(nextDay) {
            // The view model reports the move (Analytics.trackDateChange). Without a context the
            // date does not change.
            viewModel.moveToNextDay(context ?: return@setClickListener)
        }
        ViewUtils.setClickListener(prevDay) {
            viewModel.moveToPreviousDay(context ?: return@setClickListener)
        }
        ViewUtils.setClickListener(selectedTicketChange) {
            // inclusive = false keeps the departure destination on the stack, so it becomes the
            // visible screen again.
            findNavController().popBackStack(R.id.domesticDepartFragment, false)
        }
        ViewUtils.setClickListener(btnSort) {
            // Opens with the current sort order; showing it in childFragmentManager lets the
            // attach listener hook it to onSortSelected.
            val dialog = CalendarDialog.Factory.create(viewModel.orderType)
            dialog.show(childFragmentManager, "")
        }
        ViewUtils.setClickListener(btnFilter) {
            // Opens with the current filter and gets its listener the same way; its result arrives
            // in onFilterApplied.
            val filterDialog = FilterDialog.Factory.create(slideFilter = viewModel.filter)
            filterDialog.show(childFragmentManager, null)
        }
        ViewUtils.setClickListener(binding.layoutDateSelector.btnSelectDate) {
            // The day picker, opened on the trip's return day; the picked day comes back through
            // onDaysSelected (given this fragment directly as listener).
            val state = viewModel.buildScreenState()
            // Defaults to now; it moves only when selectedDepartureDays has a first entry.
            // Calendar.MONTH is zero-based, with January as 0.
            val calendar = java.util.Calendar.getInstance()
            state.selectedDepartureDays.firstOrNull()?.let { calendar.timeInMillis = it.time }
            // Year, month and day come from that calendar. The upper year is the current year plus
            // one, and the following month value is read from a fresh Calendar, so it is today's
            // month, not the selected one.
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
        // A null value is ignored. clearMessage runs after the toast so that a LiveData
        // redelivery, for example to a new view, does not show it again.
        viewModel.message.observe(viewLifecycleOwner) {
            if (it != null) {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                viewModel.clearMessage()
            }
        }

        viewModel.tickets.observe(viewLifecycleOwner) {
            // A non-empty list replaces the adapter's contents and scrolls both the list and the
            // enclosing NestedScrollView back to the top.
            if (it.size > 0) {
                ticketAdapter.setTickets(it)
                ViewUtils.hide(emptyView)
                ViewUtils.show(rvTicket)

                rvTicket.smoothScrollToPosition(0)
                scrollView.smoothScrollTo(0, scrollView.top)

                ViewUtils.show(btnFilter)
                ViewUtils.show(viewFilter)
                ViewUtils.show(btnSort)
                // The badge shows whenever the filter differs from its default.
                ViewUtils.setVisible(filterBadge, !viewModel.filter.isDefault)

            } else {
                // With no tickets, the filter and sort controls stay visible only while a
                // non-default filter is set. That keeps a way open to change the filter that
                // emptied the list.
                ticketAdapter.clearTickets()
                ViewUtils.show(emptyView)
                ViewUtils.hide(rvTicket)

                ViewUtils.setVisible(btnFilter, !viewModel.filter.isDefault)
                ViewUtils.setVisible(btnSort, !viewModel.filter.isDefault)
                ViewUtils.setVisible(viewFilter, !viewModel.filter.isDefault)
                ViewUtils.setVisible(filterBadge, !viewModel.filter.isDefault)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs only while the view is at least STARTED. It is cancelled on
            // stop and started fresh on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectTicketState(this@DomesticReturnFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectSelectedTicket(this@DomesticReturnFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectProgressState(this@DomesticReturnFragment)
            }
        }

        // A null value means no dialog is pending.
        viewModel.dialog.observe(viewLifecycleOwner) { dialogBundle ->
            dialogBundle?.let {
                // The message is picked in order: the string resource if messageRes is set,
                // otherwise message, otherwise the general server-data error when message is
                // empty. The tag is actionName, which onActionSelected matches against.
                MessageDialog.build(
                    type = it.id ?: 5,
                    title = getString(it.title),
                    message = it.messageRes?.let { res -> getString(res) }
                        ?: it.message.ifEmpty {
                            getString(R.string.ap_general_error_retrieve_server_data)
                        },
                    action1 = getString(it.positiveBtnTextRes),
                    action2 = it.negativeBtnTextRes?.let { resId -> getString(resId) },
                ).show(childFragmentManager, it.actionName)

                // Cleared after show so that the same dialog is not built again on redelivery.
                viewModel.clearDialog()
            }
        }

        // The return days' price bar, the day picked on it, and whether the back end offers it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an older list as soon as a newer one
                // arrives.
                viewModel.priceCaches.collectLatest { applyTicketList(this@DomesticReturnFragment, it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null means no selection, and nothing changes.
                viewModel.selectedCacheId.collectLatest { if (it != null) priceCacheAdapter?.setSelectedItem(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.available.collectLatest { ViewUtils.setVisible(rvPriceCache, it) }
            }
        }

        // Writes the same badge as the tickets observer; whichever fires last decides what shows.
        viewModel.filterActive.observe(viewLifecycleOwner) { isEnabled ->
            ViewUtils.setVisible(filterBadge, isEnabled)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectResults(this@DomesticReturnFragment)
            }
        }
    }

    /**
     * Pops the navigation back stack and always returns true.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onSortSelected(orderType: OrderType) {
        viewModel.setOrderType(orderType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
        // ArrayList's element type is erased at runtime, so this cast does not check elements; a
        // non-Long entry would fail only when read as Long.
        viewModel.onDaySelected(selectedDays as ArrayList<Long>?, isPersianCalendar)
    }

    override fun onFilterApplied(slideFilter: DomesticFilter?) {
        viewModel.applyFilter(slideFilter)
    }

    /**
     * Reacts only to the two tags below; in every path the method returns false.
     */
    override fun onActionSelected(dialog: MessageDialog, whichButton: Int): Boolean {
        if (dialog.tag == "action_retry_on_get_ticket") {
            if (whichButton == R.id.dialogAction1Btn) {
                // The first action retries loading; any other button leaves the screen through the
                // activity's back dispatcher.
                viewModel.reloadTickets()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        if (dialog.tag == "action_error_unselected_ticket_list") {
            if (whichButton == R.id.dialogAction1Btn) {
                return false
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        return false
    }


    private fun setupToolbar(view: View) {
        // The toolbar's back action goes through the activity's back dispatcher, the same route as
        // the system back key.
        toolbar = ToolbarHelper.setupToolbar(this, view, R.id.toolbar, R.string.ap_tourism_return_flight_text, activity as? DomesticFlightActivity, {
            activity?.onBackPressedDispatcher?.onBackPressed()
        })
    }

    private fun setupAdapters() {
        // A ticket tap goes straight to viewModel.selectTicket.
        ticketAdapter = TicketAdapter({
            viewModel.selectTicket(it)
        }, languageManager.isPersian(), true)
        rvTicket.adapter = ticketAdapter

        // The first argument is true in the light theme.
        priceCacheAdapter = PriceCacheAdapter(!themeManager.isDarkTheme()) { item ->
            // The view model reports the pick (Analytics.trackPriceCacheClick).
            viewModel.selectPriceCache(item)
        }

        // Horizontal layout manager; centerPriceCacheItem casts to LinearLayoutManager and relies
        // on this type.
        rvPriceCache.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvPriceCache.adapter = priceCacheAdapter
    }

    /**
     * Called with this fragment, which implements all three interfaces, so the casts hold. Other
     * child types, such as the date picker, get no listener here.
     */
    private fun onChildFragmentAttached(fragment: Fragment, fm: FragmentManager, childFragment: Fragment) {
        if (childFragment is CalendarDialog) {
            childFragment.setListener(fragment as CalendarDialog.FilterSheetListener)
        } else if (childFragment is FilterDialog) {
            childFragment.setListener(fragment as FilterDialog.Listener)
        } else if (childFragment is MessageDialog) {
            childFragment.setActionListener(fragment as MessageDialog.ActionListener)
        }
    }

    // Scrolls the price cache list so that the last selected day ends up near the middle.
    private fun centerPriceCacheItem(list: ArrayList<PriceCache>?, fragment: DomesticReturnFragment) {
        // Takes the last selected entry. This is -1 when none is selected and 0 when the list is
        // null.
        val selectedItem = list?.indexOfLast { it.selected } ?: 0

        // The offset puts the item's start 35 dp before the list's middle. Example: width 1080 px
        // at 3 px per dp gives 540 - 105 = 435 px.
        val firstItemVisible = fragment.rvPriceCache.width / 2 - DimensionUtils.dpToPx(35)

        val visibleItem = (fragment.rvPriceCache.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val visibleItems = (fragment.rvPriceCache.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() - visibleItem
        // Example: first visible 2 and last visible 8 give 6 visible steps, so half is 3.
        val centerVisibleItems = visibleItems / 2

        // Elvis binds tighter than >, so this compares against (size or 0). Example: size 10,
        // selected 8, half 3 gives 11 > 10, so it scrolls to position 5; otherwise the selected
        // item is placed at the offset.
        if (selectedItem + centerVisibleItems > list?.size ?: 0) {
            (fragment.rvPriceCache.layoutManager as LinearLayoutManager).scrollToPosition(selectedItem - centerVisibleItems)
        } else {
            (fragment.rvPriceCache.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedItem, firstItemVisible)
        }
    }

    internal fun updatePriceCache(pricesCaches: ArrayList<PriceCache>?) {
        // A non-empty check: an empty list returns here and leaves the bar and shimmer as they
        // are. A null list still shows the bar but keeps the old items.
        if (pricesCaches != null && pricesCaches.isEmpty()) return

        ViewUtils.show(rvPriceCache)
        pricesCaches?.let { priceCacheAdapter?.setItems(it) }

        // Delayed by 50 ms, so that layout has run for the new items and the width and visible
        // positions read in centerPriceCacheItem are current.
        rvPriceCache.postDelayed({
            centerPriceCacheItem(pricesCaches, this)
        }, 50L)
    }
}
