package ir.welvotra.android.flight.presentation.returntickets

import adapters.PriceCacheAdapter
import adapters.TicketAdapter
import filterdialog.FilterDialog
import flightbase.BaseFragment
import flightbase.DomesticReturnViewModel
import app.base.LanguageManager
import app.dialog2.MessageDialog
import flightres.Drawables
import flightres.Ids
import flightres.Layouts
import flightres.ResourceIds
import viewutils.DimensionUtils
import app.ui.extensions.gone
import viewutils.onClick
import viewutils.visible
import viewutils.visibleIf
import flightbinding.DomesticReturnBinding
import ui.theme.ThemeController as ThemeManager
import calendardialog.CalendarDialog
import toolbar.ToolbarHelper
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.flight.data.remote.entity.PriceCache
import ir.welvotra.android.flight.domain.model.DomesticFilter
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import filterdialogfactory.FilterDialogFactory
import analytics.Analytics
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
import kotlinx.coroutines.launch

@CustomerSupportMarker("f9")
class DomesticReturnFragment :
    BaseFragment(Layouts.fragment_domestic_return, true),
    CalendarDialog.FilterSheetListener,
    FilterDialog.Listener,
    MessageDialog.Listener,
    FilterDialogFactory.Listener {

    val viewModel: DomesticReturnViewModel by viewModels()

    private lateinit var priceCacheShimmer: View
    private lateinit var priceCacheShimmerRoot: View
    private lateinit var emptyView: View
    private lateinit var rvPriceCache: RecyclerView
    private lateinit var rvTicket: RecyclerView
    private lateinit var filterBadge: ImageView
    private lateinit var bottomSheet: CardView
    private lateinit var nextImg: AppCompatImageView
    private lateinit var prevImg: AppCompatImageView
    private lateinit var viewFilter: View
    private lateinit var btnFilter: TextView
    private lateinit var btnSort: TextView
    private lateinit var nextDay: ViewGroup
    private lateinit var prevDay: ViewGroup
    private lateinit var selectedTicketChange: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var ticketAdapter: TicketAdapter
    private lateinit var selectedTicketPath: TextView
    private lateinit var selectedTicketInfo: TextView
    private lateinit var selectedTicketTime: TextView
    private lateinit var selectedTicketLogo: ImageView
    lateinit var themeManager : ThemeManager
    lateinit var languageManager : LanguageManager
    private lateinit var toolbar : Toolbar

    private var priceCacheAdapter: PriceCacheAdapter? = null
    private var _binding : DomesticReturnBinding? = null
    private val binding : DomesticReturnBinding
        get() = _binding!!

    /**
     * Dialogs are shown on childFragmentManager, so ones the manager recreates on its own get
     * their listener here as they attach, not only when first shown.
     */
    private val onAttachListener = FragmentOnAttachListener { fm, childFragment ->
        onChildFragmentAttached(this, fm, childFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so it is already active when child fragments are attached again.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is gone keeps this fragment from holding the old
        // view tree; binding must not be read again until onViewCreated runs.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before calling super so that binding is already non-null if the base class
        // reaches bindViews or observeViewModel from there; binding throws through !! whenever
        // _binding is null.
        _binding = DomesticReturnBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        val tripData = arguments?.getParcelable<TripData>("arg_domestic_trip_data")
        // When the key is absent, getBoolean gives false; when there are no arguments at all, null
        // is passed.
        viewModel.initialize(tripData, arguments?.getBoolean("arg_domestic_filter_available_only"))
    }

    override fun bindViews(view: View) {
        setupToolbar(view)

        rvTicket = binding.rvTicketList
        priceCacheShimmerRoot = binding.layoutPriceCacheShimmer.root
        emptyView = binding.layoutEmpty.root
        nextDay = binding.btnNextDay
        prevDay = binding.btnPrevDay
        btnSort = binding.btnSort
        viewFilter = binding.filterView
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

        priceCacheShimmer.visible()

        // In the non-English layout the arrows are swapped, so "next" points left and "previous"
        // points right.
        if (!languageManager.isEnglish()) {
            context?.let {
                // A null context ends bindViews here, before setupAdapters runs.
                nextImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        Drawables.ic_tourism_arrow_left_list
                    )
                )
            } ?: return
            context?.let {
                prevImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        Drawables.ic_tourism_arrow_right_list
                    )
                )
            } ?: return
        } else {
            context?.let {
                nextImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        Drawables.ic_tourism_arrow_right_list
                    )
                )
            } ?: return
            context?.let {
                prevImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        Drawables.ic_tourism_arrow_left_list
                    )
                )
            } ?: return
        }

        setupAdapters()
    }

    override fun setupClickListeners() {
        nextDay.onClick {
            Analytics.logDayChange(
                viewModel.getTripData()?.arrivalDay.toString(),
                viewModel.getTripData()?.dataPacks?.from?.city,
                viewModel.getTripData()?.dataPacks?.to?.city,
                "next"
            )
            // The day change is logged even if a null context then stops the load.
            viewModel.loadNextDay(context ?: return@onClick)
        }
        prevDay.onClick {
            Analytics.logDayChange(
                viewModel.getTripData()?.arrivalDay.toString(),
                viewModel.getTripData()?.dataPacks?.from?.city,
                viewModel.getTripData()?.dataPacks?.to?.city,
                "prev"
            )
            viewModel.loadPrevDay(context ?: return@onClick)
        }
        selectedTicketChange.onClick {
            // false keeps the depart destination itself on the stack, so the user lands back on it
            // to choose again.
            findNavController().popBackStack(Ids.domesticDepartFragment, false)
        }
        btnSort.onClick {
            val dialog = CalendarDialog.Factory.newInstance(viewModel.getSortType())
            dialog.show(childFragmentManager, "")
        }
        btnFilter.onClick {
            val filterDialog = FilterDialog.Factory.newInstance(
                viewModel.getFilter(),
                viewModel.getTripData()?.ticketType?.isRoundTrip(),
                viewModel.getFilterOptions(),
                languageManager.isEnglish(),
                null,
                !themeManager.isDarkMode()
            )
            filterDialog.show(childFragmentManager, null)
        }
        binding.layoutDateSelector.btnSelectDate.onClick {
            val priceSummaryModel = viewModel.getPriceSummary()
            val dialog = FilterDialogFactory.newInstance(
                this,
                priceSummaryModel.departureDate,
                priceSummaryModel.returnDate,
                priceSummaryModel.minDate,
                priceSummaryModel.maxDate,
                languageManager.isEnglish(),
                priceSummaryModel.selectionMode,
                priceSummaryModel.isRoundTrip,
                priceSummaryModel.calendarType,
                false
            )
            dialog.show(childFragmentManager, "")
        }
    }

    override fun observeViewModel() {
        viewModel.getToastMessage().observe(viewLifecycleOwner) {
            if (it != null) {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                // Cleared after showing so the same message is not shown again when a new view
                // observes this LiveData.
                viewModel.clearToastMessage()
            }
        }

        viewModel.getTickets().observe(viewLifecycleOwner) {
            if (it.size > 0) {
                ticketAdapter.submitList(it)
                emptyView.gone()
                rvTicket.visible()

                // Both the list and the outer scroll view go back to the top for each new result
                // set.
                rvTicket.smoothScrollToPosition(0)
                scrollView.smoothScrollTo(0, scrollView.top)

                btnFilter.visible()
                viewFilter.visible()
                btnSort.visible()
                filterBadge.visibleIf(!viewModel.getFilter().isDefault)

            } else {
                ticketAdapter.clear()
                emptyView.visible()
                rvTicket.gone()

                // With an empty result, filter and sort stay reachable only while a non-default
                // filter is active, so that filter can be loosened again.
                btnFilter.visibleIf(!viewModel.getFilter().isDefault)
                btnSort.visibleIf(!viewModel.getFilter().isDefault)
                viewFilter.visibleIf(!viewModel.getFilter().isDefault)
                filterBadge.visibleIf(!viewModel.getFilter().isDefault)
            }
        }

        lifecycleScope.launch {
            // Each collector runs only while the fragment is at least STARTED. It is cancelled on
            // stop and started fresh on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                TicketStateCollector(this@DomesticReturnFragment).start(this)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SelectedTicketCollector(this@DomesticReturnFragment).start(this)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ProgressStateCollector(this@DomesticReturnFragment).start(this)
            }
        }

        viewModel.getErrorDialog().observe(viewLifecycleOwner) { dialogBundle ->
            dialogBundle?.let {
                MessageDialog.MessageDialogBuilder.newInstance(
                    type = it.type ?: 5,
                    title = getString(it.titleRes),
                    message = if (it.hasMessageRes) {
                        getString(it.messageRes)
                    } else {
                        // An empty server message falls back to the general retrieve-error text.
                        it.message.ifEmpty {
                            getString(ResourceIds.ap_general_error_retrieve_server_data)
                        }
                    },
                    acceptBtnTitle = getString(it.acceptBtnRes),
                    dismissBtnTitle = it.dismissBtnRes?.let { resId -> getString(resId) },
                    isCancelable = true,
                    isWarning = it.isWarning,
                ).show(childFragmentManager, it.tag)

                // Cleared after showing so the dialog does not reappear when the observer attaches
                // again.
                viewModel.clearErrorDialog()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                DialogStateCollector(this@DomesticReturnFragment).start(this)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SortStateCollector(this@DomesticReturnFragment).start(this)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                LoadingStateCollector(this@DomesticReturnFragment).start(this)
            }
        }

        viewModel.getFilterBadgeVisibility().observe(viewLifecycleOwner) { isEnabled ->
            filterBadge.visibleIf(isEnabled)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ResultFlowCollector(this@DomesticReturnFragment).start(this)
            }
        }
    }

    /**
     * The back press is always consumed, and this destination is popped.
     */
    override fun handleBackPress(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onSortTypeSelected(sortType: OrderType) {
        viewModel.applySort(sortType)
    }

    override fun onCalendarDaysSelected(selectedDays: ArrayList<Long>, isPersianCalendar: Boolean) {
        viewModel.onDatesSelected(selectedDays, isPersianCalendar)
    }

    override fun onFilterApplied(filter: DomesticFilter) {
        viewModel.applyFilter(filter)
    }

    override fun onDialogAction(dialog: MessageDialog, buttonId: Int): Boolean {
        // On the retry dialog, the first button retries and any other button leaves the screen
        // through the back dispatcher.
        if (dialog.tag == "action_retry_on_get_ticket") {
            if (buttonId == Ids.dialogAction1Btn) {
                viewModel.retry()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // On this dialog the first button takes no further action here, and any other button
        // leaves the screen. Both dialogs end in the final return false.
        if (dialog.tag == "action_error_unselected_ticket_list") {
            if (buttonId == Ids.dialogAction1Btn) {
                return false
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        return false
    }


    private fun setupToolbar(view: View) {
        toolbar = ToolbarHelper.initToolbar(this, view, Ids.toolbar, ResourceIds.ap_tourism_return_flight_text, activity as? DomesticFlightActivity, {
            activity?.onBackPressedDispatcher?.onBackPressed()
        })
    }

    private fun setupAdapters() {
        ticketAdapter = TicketAdapter({
            viewModel.onTicketSelected(it)
        }, languageManager.isEnglish(), true)
        rvTicket.adapter = ticketAdapter

        priceCacheAdapter = PriceCacheAdapter(!themeManager.isDarkMode()) { item ->
            Analytics.logPriceCacheSelect(
                item.dateTime,
                viewModel.getTripData()?.dataPacks?.from?.city,
                viewModel.getTripData()?.dataPacks?.to?.city
            )
            viewModel.onPriceCacheSelected(item)
        }

        // Price cache days scroll horizontally. centerPriceCacheItem depends on this
        // LinearLayoutManager.
        rvPriceCache.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvPriceCache.adapter = priceCacheAdapter
    }

    /**
     * The casts hold because this fragment implements all three listener interfaces. The date
     * dialog from FilterDialogFactory is not handled here; it receives this directly in
     * newInstance.
     */
    private fun onChildFragmentAttached(fragment: Fragment, fm: FragmentManager, childFragment: Fragment) {
        if (childFragment is CalendarDialog) {
            childFragment.setListener(fragment as CalendarDialog.FilterSheetListener)
        } else if (childFragment is FilterDialog) {
            childFragment.setListener(fragment as FilterDialog.Listener)
        } else if (childFragment is MessageDialog) {
            childFragment.setListener(fragment as MessageDialog.Listener)
        }
    }

    // Scrolls the price cache list so that the last selected day ends up near the middle.
    private fun centerPriceCacheItem(list: ArrayList<PriceCache>?, fragment: DomesticReturnFragment) {
        // indexOfLast gives -1 when no item is selected, and a null list gives 0.
        val selectedItem = list?.indexOfLast { it.isSelected } ?: 0

        // The offset puts the item's start 35dp left of the list's centre. For example, a 1080px
        // list at density 3 gives 540 - 105 = 435px.
        val firstItemVisible = fragment.rvPriceCache.width / 2 - DimensionUtils.dpToPx(35)

        val visibleItem = (fragment.rvPriceCache.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // This is last minus first, one less than the visible count. For example, positions 2..8
        // give 6, so centerVisibleItems is 3.
        val visibleItems = (fragment.rvPriceCache.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() - visibleItem
        val centerVisibleItems = visibleItems / 2

        // Near the end of the list the centred offset is not used. For example, with size 30,
        // selected 28 and half 3, 31 > 30, so the list scrolls to position 25 instead.
        if (selectedItem + centerVisibleItems > list?.size ?: 0) {
            (fragment.rvPriceCache.layoutManager as LinearLayoutManager).scrollToPosition(selectedItem - centerVisibleItems)
        } else {
            (fragment.rvPriceCache.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedItem, firstItemVisible)
        }
    }

    private fun updatePriceCache(pricesCaches: ArrayList<PriceCache>?) {
        // A non-null empty list leaves the price strip as it was. A null list still shows the
        // strip, sets no items and centres on index 0.
        if (pricesCaches != null && pricesCaches.isEmpty()) return

        rvPriceCache.visible()
        pricesCaches?.let { priceCacheAdapter?.setItems(it) }

        // Delayed so the new items can be laid out before width and visible positions are read.
        rvPriceCache.postDelayed({
            centerPriceCacheItem(pricesCaches, this)
        }, 50L)
    }
}
