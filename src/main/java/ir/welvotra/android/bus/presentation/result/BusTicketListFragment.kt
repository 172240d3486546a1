/*
 * Shows the bus tickets found for a trip and lets the user step to the next or previous day, pick
 * a date, sort, filter and open a ticket's details. onCreate reads the trip data from the
 * arguments and hands it to BusTicketListViewModel. The view callbacks cache views from the
 * binding, install click listeners and observe the view model's LiveData and uiState flow. Child
 * dialogs report back through the listener interfaces this fragment implements: the calendar and
 * filter dialogs receive the fragment when they are created, while MessageDialog and SortDialog
 * are hooked up by an attach listener that lives from onAttach to onDetach.
 */
package ir.welvotra.android.bus.presentation.result

import datepicker.FilterDialogFactory as BusSelectSeatViewModel
import busdialog.SortDialog
import bushome.BaseFragment
import busresult.TicketAdapter
import app.dialog2.MessageDialog
import app.ui.extensions.navigateToDestinationSafely
import extensions.ViewUtils
import ui.theme.ThemeController as ThemeManager
import app.base.LanguageManager
import app.base.isPersian
import toolbarutils.ToolbarHelper
import filterdialog.FilterDialogFactory
import com.dorlerio.aspardproject.app.R
import ge.BusAnalytics as BusTicketAnalytics
import databinding.BusTicketListBinding
import ir.welvotra.android.bus.domain.model.BusFilterObject
import ir.welvotra.android.bus.domain.model.OrderType
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import java.util.Date

@CustomerSupportMarker("f49")
internal class BusTicketListFragment :
    BaseFragment(R.layout.fragment_bus_ticket_list, isPan = true),
    MessageDialog.ActionListener,
    BusSelectSeatViewModel.Listener,
    SortDialog.Listener,
    FilterDialogFactory.Listener {

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Scoped to this fragment, so it survives view recreation and keeps the trip, filter and order
     * state across it.
     */
    private val viewModel: BusTicketListViewModel by viewModels()

    private var _binding: BusTicketListBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding: BusTicketListBinding get() = _binding!!

    private lateinit var toolbar: Toolbar
    lateinit var ticketAdapter: TicketAdapter
    lateinit var rvTicket: RecyclerView
    lateinit var filterBadge: ImageView
    lateinit var bottomSheet: View
    lateinit var viewFilter: View
    lateinit var btnSort: TextView
    lateinit var btnFilter: TextView
    lateinit var nextDay: ViewGroup
    lateinit var prevDay: ViewGroup
    lateinit var prevImg: AppCompatImageView

    lateinit var nextImg: AppCompatImageView
    lateinit var progressView: View
    lateinit var emptyView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the base call, so binding is already set for any of this class's view
        // setup reached from the base class.
        _binding = BusTicketListBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the base call so that views are not held past the view's lifetime, while
        // the fragment itself may live on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key passes null on to the view model. The same key carries
        // the trip on to the details screen.
        val tripData = arguments?.getParcelable<TripData>("arg_bus_trip_data")
        viewModel.loadTripData(tripData)
    }

    override fun onViewCreated(view: View) {
        initToolbar(view)
        rvTicket = binding.rvTicketList
        progressView = binding.progressView.root
        emptyView = binding.emptyView.root
        viewFilter = binding.viewFilter
        nextDay = binding.btnNextDay
        prevDay = binding.btnPrevDay
        btnSort = binding.btnSort
        btnFilter = binding.btnFilter
        nextImg = binding.imgNext
        prevImg = binding.imgPrev
        filterBadge = binding.filterBadge
        bottomSheet = binding.bottomSheet

        // In Persian the arrows swap sides, so "next" points right. If context is null, the early
        // return also skips setupTicketAdapter.
        if (languageManager.isPersian()) {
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
        } else {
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
        }
        setupTicketAdapter()
    }

    override fun bindListeners() {
        // Next and previous both log the direction first, then drop the click if the fragment has
        // no context.
        ViewUtils.setClickListener(nextDay) {
            BusTicketAnalytics.trackDayChange(true)
            viewModel.onNextDayClicked(context ?: return@setClickListener)
        }

        ViewUtils.setClickListener(prevDay) {
            BusTicketAnalytics.trackDayChange(false)
            viewModel.onPreDayClicked(context ?: return@setClickListener)
        }

        ViewUtils.setClickListener(btnSort) {
            // Opens preset to the current order. The choice returns through onSortSelected once
            // attachListener has wired the dialog.
            val sortBottomSheet = SortDialog.newInstance(viewModel.orderType)
            sortBottomSheet.show(childFragmentManager, "")
        }
        ViewUtils.setClickListener(btnFilter) {

            // This dialog is a calendar, and the fragment receives its choice through
            // onDaysSelected.
            val days = viewModel.dateSelection
            val calendarDialog = BusSelectSeatViewModel.create(
                this, days.year, days.month, languageManager.isPersian(), days.day,
                languageManager.isPersian(), days.minYear, days.maxYear, days.maxMonth, false
            )
            calendarDialog.show(childFragmentManager, "")
            BusTicketAnalytics.trackCalendarOpen()
        }
        // Tapping the header footer opens the filter dialog seeded with the current filter state.
        // Its fifth argument is derived: for example, with two time ranges it is true, and with
        // none it is false. The result returns through onFilterApplied.
        ViewUtils.setClickListener(binding.header.footer) {
            val state = viewModel.filter
            val fragment = FilterDialogFactory.newInstance(
                this,
                state.companyFilters,
                state.timeRanges,
                state.priceFilterEnabled,
                state.timeRanges.isNotEmpty(),
                languageManager.isPersian(),
                false,
                state.rangeMin,
                state.rangeMax,
                false
            )

            fragment.show(childFragmentManager, "")
        }
    }

    override fun observeViewModel() {
        viewModel.ticketsReadOnly.observe(viewLifecycleOwner) { tickets ->
            if (!tickets.isNullOrEmpty()) {
                // Search analytics fire only for a non-empty list, so hasResult is always true
                // here.
                val data = viewModel.tripData
                BusTicketAnalytics.trackSearchResults(
                    hasResult = true,
                    providerName = "Bus",
                    date = data?.dataPack?.departureDay,
                    origin = viewModel.tripData?.dataPack?.from?.cityFa,
                    destination = viewModel.tripData?.dataPack?.to?.cityFa
                )
                ViewUtils.hide(emptyView)
                ticketAdapter.submitList(tickets)
                ViewUtils.show(btnFilter)
                ViewUtils.show(viewFilter)
                ViewUtils.show(btnSort)
                // A null filterActive counts as off, so the badge stays hidden until the view
                // model first reports true.
                ViewUtils.setVisible(filterBadge, viewModel.filterActive.value == true)
            } else {
                ticketAdapter.clear()
                ViewUtils.show(emptyView)
                // With no tickets, the filter, sort and badge controls stay visible only while a
                // filter is on (it may be what emptied the list).
                ViewUtils.setVisible(btnFilter, viewModel.filterActive.value == true)
                ViewUtils.setVisible(btnSort, viewModel.filterActive.value == true)
                ViewUtils.setVisible(viewFilter, viewModel.filterActive.value == true)
                ViewUtils.setVisible(filterBadge, viewModel.filterActive.value == true)
            }
        }
        // Keeps the badge in step when the filter changes without a new ticket list arriving.
        viewModel.filterActive.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(filterBadge, it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to that state, so every new state rewrites the whole header.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    with(binding.header) {
                        title.setText(state.sourceName)
                        subtitle.setText(state.destName)
                        if (languageManager.isPersian()) {
                            exchangeIcon.setImageResource(R.drawable.ic_exchange_fa)
                        } else {
                            exchangeIcon.setImageResource(R.drawable.ic_exchange_en)
                        }
                        footer.setText(state.subtitle)
                        // The header's loading view is hidden on every state, including the first
                        // one.
                        ViewUtils.hide(loadingView)
                    }
                }
            }
        }
        // While loading, the list and bottom sheet are hidden and the footer is disabled, so the
        // filter dialog cannot open on stale data.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            ViewUtils.setVisible(progressView, isLoading)
            ViewUtils.setVisible(rvTicket, !isLoading)
            ViewUtils.setVisible(bottomSheet, !isLoading)
            ViewUtils.setEnabled(binding.header.footer, !isLoading)
            if (isLoading) {
                ViewUtils.hide(emptyView)
            } else {
                // After loading, the empty view follows whatever the adapter holds at that moment,
                // which is the last list the ticket observer delivered.
                ViewUtils.setVisible(emptyView, ticketAdapter.itemCount == 0)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { model ->
            model?.let {
                // The type falls back to 5 when unset. An empty message falls back to the generic
                // server-data error text.
                MessageDialog.build(
                    type = it.id ?: 5,
                    title = getString(it.title),
                    message = it.message.takeIf { s -> s.isNotEmpty() }
                        ?: getString(R.string.ap_general_error_retrieve_server_data),
                    action1 = getString(it.positiveBtnTextRes),
                    action2 = it.negativeBtnTextRes?.let { res -> getString(res) },
                    hideCloseButton = false
                ).also { d -> d.show(childFragmentManager, it.actionName) }
                // This is called after show. The dialog's tag (it.actionName) is what
                // onActionSelected compares against.
                viewModel.clearError()
            }
        }

        viewModel.message.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }

        // Only whether the value is null matters here. The navigation bundle is rebuilt from
        // viewModel.tripData under the same key onCreate reads.
        viewModel.bundle.observe(viewLifecycleOwner) {
            it ?: return@observe
            Bundle().apply {
                putParcelable("arg_bus_trip_data", viewModel.tripData)
            }.also {
                navigateToDestinationSafely(
                    R.id.action_busTicketListFragment_to_busDetailsFragment,
                    it
                )
            }
            // A LiveData value that stays set is redelivered to the observer of a recreated view,
            // which would navigate again, so this call follows the navigation.
            viewModel.clearBundle()
        }
    }

    /**
     * The toolbar's back arrow goes through the activity's back dispatcher, the same route the
     * error dialog uses to leave.
     */
    private fun initToolbar(view: View) {
        toolbar = ToolbarHelper.setupToolbar(
            fragment = this,
            view = view,
            toolbarId = R.id.toolbar,
            titleResId = R.string.ap_tourism_bus_ticket_label,
            activity = activity as? BusActivity,
            onBackPressed = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    private fun setupTicketAdapter() {
        // The view model is told of the selection before analytics run. Theme and language are
        // read once here, so changing either needs a new adapter.
        ticketAdapter = TicketAdapter(
            onClick = { ticket ->
                viewModel.onTicketSelected(ticket)
                BusTicketAnalytics.trackTicketSelected(
                    sourceCity = ticket.sourceCityId?.toString(),
                    departureDate = ticket.departureTime,
                    companyName = ticket.companyName,
                    isRoundTrip = false,
                    vehicleType = ticket.busType,
                    price = ticket.price.toString(),
                )
            },
            themeManager.isDarkTheme,
            languageManager.isPersian()
        )
        rvTicket.adapter = ticketAdapter
    }

    override fun onBackPressed(): Boolean {
        // Pops this fragment itself and returns true to claim the back event.
        findNavController().popBackStack()
        return true
    }

    // Hooks child dialogs up to this fragment as their listener when they attach.
    private val attachListener: FragmentOnAttachListener =
        FragmentOnAttachListener { _, fragment ->

            when (fragment) {
                is MessageDialog -> fragment.setActionListener(this)
                is SortDialog -> fragment.setListener(this)
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
        // The cast is unchecked because of type erasure: a list holding something other than Long
        // fails only later, when the view model reads an element as Long.
        viewModel.onDaySelected(selectedDays as ArrayList<Long>?, isPersianCalendar)
    }

    override fun onFilterApplied(it: BusFilterObject?) {
        viewModel.applyFilterObject(it)
    }

    /**
     * Only the two tags given at show time, from the error model's actionName, are handled. Every
     * path returns false.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (dialog.tag == "action_retry_on_get_ticket") {
            if (actionId == R.id.dialogAction1Btn) {
                // For a retry dialog, the first button refetches and any other action leaves the
                // screen.
                viewModel.reloadTickets()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        if (dialog.tag == "action_error_unselected_ticket_list") {
            // For the unselected-ticket dialog, the first button does nothing extra, and any other
            // action leaves the screen.
            if (actionId == R.id.dialogAction1Btn) {
                return false
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        return false
    }

    override fun onSortSelected(sortType: OrderType) {
        viewModel.changeOrderType(sortType)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach, so reattaching never adds the listener twice.
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

}
