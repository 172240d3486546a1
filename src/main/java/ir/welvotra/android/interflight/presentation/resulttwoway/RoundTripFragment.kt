package ir.welvotra.android.interflight.presentation.resulttwoway

import app.base.LanguageManager
import managers.StringResolver
import managers.TypefaceManager
import app.dialog2.MessageDialog
import extensions.NavigationUtils
import extensions.ViewUtils
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import app.resources3.StringResourceIds as StringRes
import analytics.Analytics
import databinding.FragmentInternationalTwowayBinding
import ui.theme.ThemeController as ThemeManager
import state.RouteSummary
import calendar.CalendarDialog
import sortsheet.SortSheetFragment
import adapter.TicketListAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import roundtrip.BaseFragment
import roundtrip.RoundTripViewModel
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import ir.welvotra.android.interflight.presentation.widget.ChangeDateEvent
import ir.welvotra.android.interflight.presentation.widget.ChangeDateWidget
import datepicker.FilterDialogFactory
import javax.inject.Inject

class RoundTripFragment :
    BaseFragment(LayoutRes.fragment_international_twoway, true),
    CalendarDialog.FilterSheetListener,
    SortSheetFragment.SortSheetListener {

    private var _binding: FragmentInternationalTwowayBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView; outside that window this throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    lateinit var txtPathOrigin: TextView
    lateinit var txtPathSign: ImageView
    lateinit var txtPathDest: TextView
    lateinit var txtPathTitle: TextView

    private lateinit var btnBack: AppCompatImageView

    lateinit var txtDepartDate: TextView
    lateinit var txtReturnDate: TextView
    lateinit var separator: TextView
    lateinit var rvTicket: RecyclerView
    lateinit var progressView: View
    lateinit var emptyView: View
    lateinit var filterView: View
    lateinit var btnSort: TextView
    lateinit var btnFilter: TextView
    lateinit var filterBadge: View
    lateinit var bottomSheet: View
    private lateinit var departDateChange: ChangeDateWidget
    private lateinit var returnDateChange: ChangeDateWidget

    lateinit var ticketAdapter: TicketListAdapter

    private val viewModel: RoundTripViewModel by viewModels()

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var typefaceManager: TypefaceManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before child fragments restored by childFragmentManager are
        // attached, so recreated sort and calendar sheets get their listener back too.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is set before super.onViewCreated runs, because initViews reads binding and
        // would throw while _binding is still null.
        _binding = FragmentInternationalTwowayBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no entry under this key, setTripData receives null.
        viewModel.setTripData(arguments?.getParcelable<TripData>("arg_international_trip_data"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the registration in onAttach so the listener is added once per attach.
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    /**
     * A property initializer, so it is set at construction, before onAttach reads it.
     */
    private val onAttachListener = FragmentOnAttachListener { _, fragment ->
        onFragmentAttached(fragment)
    }

    private fun populateTicketList() {
        // ticketAdapter is only assigned when an activity is present; the observers in
        // observeViewModel need it set.
        activity?.let { activity ->
            ticketAdapter = TicketListAdapter(
                onClick = { item ->
                    viewModel.selectProposal(item)
                    NavigationUtils.navigate(
                        this,
                        IdRes.action_roundTripFragment_to_IFlightTicketDetailsFragment,
                        bundleOf(
                            "arg_international_trip_data" to viewModel.tripData(),
                        )
                    )
                },
                activity = activity,
                ticketType = TicketType.RoundTrip,
                language = languageManager.currentLanguage,
                theme = themeManager.currentTheme(),
                typeface = typefaceManager.getTypeface(),
            )

            rvTicket.adapter = ticketAdapter
        }
    }

    override fun onSortChanged(sortType: OrderType) {
        viewModel.applySort(sortType)
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled after popping this destination.
        findNavController().popBackStack()
        return true
    }

    override fun onFilterChanged(filter: InterFlightFilter?) {
        viewModel.applyFilter(filter)
    }

    override fun observeViewModel() {
        viewModel.searchResults.observe(viewLifecycleOwner) {
            // A null result is ignored, so the list, empty view and badge keep their previous
            // state.
            if (it == null) {
                return@observe
            }
            ViewUtils.setVisible(filterBadge, viewModel.currentFilter().hasActiveFilters())
            if (it.isNotEmpty()) {
                ViewUtils.hide(emptyView)
                ViewUtils.show(rvTicket)
                ticketAdapter.addAll(it)
                ViewUtils.show(btnSort)
                ViewUtils.show(bottomSheet)
            } else {
                ticketAdapter.clear()
                ViewUtils.hide(rvTicket)
                ViewUtils.show(emptyView)
                // On an empty list the bottom sheet stays visible only while a filter is active.
                ViewUtils.setVisible(bottomSheet, viewModel.currentFilter().hasActiveFilters())
            }
            // Tracked for every non-null result, empty ones included.
            Analytics.trackResults(it.isNotEmpty(), "InterFlight")
        }

        viewModel.routeSummary.observe(viewLifecycleOwner) { summary: RouteSummary ->
            txtPathOrigin.text = summary.originName()
            txtPathDest.text = summary.destinationName()
            txtPathSign.setImageResource(DrawableRes.ic_exchange)
            txtPathTitle.text = ""
            // The range text is written only when both dates are present; otherwise the previous
            // text stays.
            if (summary.departDate().isNotEmpty() && summary.returnDate().isNotEmpty()) {
                txtDepartDate.text = "${summary.departDate()} - ${summary.returnDate()}"
            }
            ViewUtils.hide(separator)
            departDateChange.setDate(summary.departDate())
            returnDateChange.setDate(summary.returnDate())
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                // clearError is called once the toast is shown; the null check above lets a
                // cleared value pass without a toast.
                viewModel.clearError()
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            ViewUtils.setVisible(progressView, loading)
            ViewUtils.setVisible(rvTicket, !loading)
            ViewUtils.setVisible(bottomSheet, !loading)
            if (loading) {
                ViewUtils.hide(emptyView)
            } else {
                // Once loading ends, the empty view follows the adapter's item count, not the
                // latest result list.
                ViewUtils.setVisible(emptyView, ticketAdapter.itemCount == 0)
            }
        }

        viewModel.messageDialogModel.observe(viewLifecycleOwner) {
            it?.let { dialogModel ->
                activity?.let {
                    // A plain message falls back to the general server error text when empty, and
                    // the cancel text falls back to ap_general_return when cancelRes is null.
                    val messageDialog = MessageDialog.builder.create(
                        type = 4,
                        title = it.getString(dialogModel.titleRes()),
                        message = if (dialogModel.isMessageRes()) getString(dialogModel.messageRes()) else dialogModel.message().ifEmpty { getString(StringRes.ap_general_error_retrieve_server_data) },
                        confirmText = it.getString(dialogModel.confirmRes()),
                        cancelText = it.getString(dialogModel.cancelRes() ?: StringRes.ap_general_return),
                        isCancelable = true,
                    )
                    messageDialog.setOnRetryClick { _, _ ->
                        viewModel.retry()
                    }
                    messageDialog.setOnDismissAction {
                        messageDialog.dismiss()
                        // Dismissing the dialog also performs a back press, leaving this screen.
                        it.onBackPressedDispatcher.onBackPressed()
                    }
                    messageDialog.show(it.supportFragmentManager, "")
                }

                // Cleared even when there is no activity and no dialog was shown.
                viewModel.clearError()
            }
        }
        viewModel.alertDialogModel.observe(viewLifecycleOwner) {
            it?.let {
                val messageDialog = MessageDialog.builder.create(
                    type = 3,
                    title = StringResolver.get(StringRes.ap_general_attention),
                    message = it.message(),
                    confirmText = StringResolver.get(StringRes.ap_general_ok),
                    isCancelable = true,
                )

                messageDialog.show(parentFragmentManager, null)
                viewModel.clearError()
            }
        }
    }

    override fun initViews(view: View) {
        txtPathOrigin = binding.pathInfo.txtPathOrigin
        txtPathSign = binding.pathInfo.txtPathSign
        txtPathDest = binding.pathInfo.txtPathDest
        txtPathTitle = binding.pathInfo.txtPathTitle

        btnBack = binding.pathInfo.imageStart

        txtDepartDate = binding.pathInfo.txtDepartDate
        separator = binding.pathInfo.txtSeparator
        txtReturnDate = binding.pathInfo.txtReturnDate

        rvTicket = binding.rvTicketList
        progressView = binding.progressLayout.root
        emptyView = binding.emptyLayout.root

        filterView = binding.viewFilter
        btnSort = binding.btnSort
        btnFilter = binding.btnFilter
        bottomSheet = binding.bottomSheet
        filterBadge = binding.filterBadge

        departDateChange = binding.departDateChange
        returnDateChange = binding.returnDateChange
        populateTicketList()
    }

    override fun setupListeners() {
        departDateChange.setClickFunction {
            when (it) {
                is ChangeDateEvent.Next -> {
                    // If the fragment has no context, the date change is dropped.
                    context?.let { viewModel.nextDepartDate(it) }
                }

                is ChangeDateEvent.Previous -> {
                    context?.let { viewModel.previousDepartDate(it) }
                }

                is ChangeDateEvent.Pick -> {
                    // The depart picker passes true; the return picker passes false.
                    val filterState = viewModel.createFilterState(true)

                    val dialog = FilterDialogFactory.create(
                        onFilterSelect = { jalaliDate, isGregorian ->
                            context?.let {
                                viewModel.updateDepartDate(
                                    it,
                                    jalaliDate,
                                    isGregorian,
                                )
                            }
                        },
                        filters = filterState.airlines(),
                        stops = filterState.stops(),
                        dateFilters = filterState.timeFilters(),
                        systemTypes = filterState.systemTypes(),
                        language = languageManager.currentLanguage,
                        sortType = filterState.sortOrder(),
                        priceFilterEnabled = filterState.priceFilterEnabled(),
                        priceLimits = filterState.priceLimits(),
                        showDepartDateFilter = false
                    )

                    // Shown on childFragmentManager so onFragmentAttached sees it.
                    dialog.show(childFragmentManager, "")
                }
            }
        }

        returnDateChange.setClickFunction {
            when (it) {
                is ChangeDateEvent.Next -> {
                    context?.let { viewModel.nextReturnDate(it) }
                }

                is ChangeDateEvent.Previous -> {
                    context?.let { viewModel.previousReturnDate(it) }
                }

                is ChangeDateEvent.Pick -> {
                    val filterState = viewModel.createFilterState(false)

                    val dialog = FilterDialogFactory.create(
                        onFilterSelect = { jalaliDate, isGregorian ->
                            context?.let {
                                viewModel.updateReturnDate(
                                    it,
                                    jalaliDate,
                                    isGregorian,
                                )
                            }
                        },
                        filters = filterState.airlines(),
                        stops = filterState.stops(),
                        dateFilters = filterState.timeFilters(),
                        systemTypes = filterState.systemTypes(),
                        language = languageManager.currentLanguage,
                        sortType = filterState.sortOrder(),
                        priceFilterEnabled = filterState.priceFilterEnabled(),
                        priceLimits = filterState.priceLimits(),
                        showDepartDateFilter = false
                    )

                    dialog.show(childFragmentManager, "")
                }
            }
        }

        ViewUtils.click(btnSort) {
            // This CalendarDialog reports back through onFilterChanged, wired up in
            // onFragmentAttached.
            val dialog = CalendarDialog.Factory.create(
                filter = viewModel.filterForDialog()
            )
            dialog.show(childFragmentManager, "")
        }

        ViewUtils.click(btnBack) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        ViewUtils.click(btnFilter) {
            // This SortSheetFragment reports back through onSortChanged, wired up in
            // onFragmentAttached.
            val sortDialog = SortSheetFragment.newInstance(
                filter = viewModel.currentFilter(),
                sortOrder = viewModel.sortOrder(),
                tripData = viewModel.tripData(),
                theme = themeManager.currentTheme(),
            )
            sortDialog.show(childFragmentManager, "")
            Analytics.trackSortOpen()
        }
    }

    // Child sheets report their selections back to this fragment.
    private fun onFragmentAttached(fragment: Fragment) {
        // Runs for every child attach, including re-attaches after recreation; other child types
        // are ignored.
        if (fragment is CalendarDialog) {
            fragment.setListener(this)
        } else if (fragment is SortSheetFragment) {
            fragment.setListener(this)
        }
    }
}
