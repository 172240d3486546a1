/*
 * Shows round-trip international flight results and lets the user change dates, sort, filter and
 * open a ticket. onCreate starts the view model with trip data from the arguments. The view model
 * then publishes proposals, route dates, loading state, errors and dialogs, and observeViewModel
 * maps each of these onto the views bound in initViews. User actions go the other way: date bars
 * step or pick a leg's day, the sort and filter buttons open child sheets that answer through the
 * listener methods, and tapping a ticket selects it and navigates to details. A child-fragment
 * attach listener, added in onAttach and removed in onDetach, registers this fragment with each
 * sheet.
 */
package ir.welvotra.android.interflight.presentation.resulttwoway

import app.base.LanguageManager
import app.base.TypefaceManager
import app.base.isPersian
import app.dialog2.MessageDialog
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.gone as hide
import app.ui.extensions.show
import app.ui.extensions.setClickAction as setClickListener
import extensions.setVisible
import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import analytics.Analytics
import databinding.FragmentInternationalTwowayBinding
import ui.theme.ThemeController as ThemeManager
import nq.DateInfo as RouteSummary
import calendar.CalendarDialog
import sort.SortSheetFragment
import tickets.TicketListAdapter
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
import home.BaseFragment
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import ir.welvotra.android.interflight.presentation.widget.ChangeDateAction
import ir.welvotra.android.interflight.presentation.widget.ChangeDateWidget
import datepicker.FilterDialogFactory
import java.util.Calendar
import javax.inject.Inject

/**
 * Implements both sheet listener interfaces so that onFragmentAttached can pass this fragment as
 * the listener to either kind of child sheet.
 */
class RoundTripFragment :
    BaseFragment(LayoutRes.fragment_international_twoway, true),
    CalendarDialog.FilterSheetListener,
    SortSheetFragment.SortSheetListener {

    /**
     * Non-null only from onViewCreated until onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentInternationalTwowayBinding? = null
    private val binding get() = _binding!!

    /**
     * These view references are assigned in initViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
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

    /**
     * Created in populateTicketList only when an activity is present, yet the observers use it
     * without a check.
     */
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
        // Registered before any sheet can be shown, so every child attached later passes through
        // onFragmentAttached.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before the super call, so it is already non-null if the base
        // class's onViewCreated uses it.
        _binding = FragmentInternationalTwowayBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no entry under this key, init receives null.
        viewModel.init(arguments?.getParcelable<TripData>("arg_international_trip_data"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding destroyed views while it sits on
        // the back stack.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the same listener instance added in onAttach, so a re-attach does not register
        // it twice.
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    /**
     * Built once at construction, so onAttach and onDetach add and remove one identical object.
     */
    private val onAttachListener = FragmentOnAttachListener { _, fragment ->
        onFragmentAttached(fragment)
    }

    private fun populateTicketList() {
        // With no activity, no adapter is created and rvTicket keeps whatever adapter it had.
        activity?.let { activity ->
            ticketAdapter = TicketListAdapter(
                onClick = { item ->
                    viewModel.selectTicket(item)
                    navigateToDestinationSafely(
                        IdRes.action_roundTripFragment_to_IFlightTicketDetailsFragment,
                        bundleOf(
                            "arg_international_trip_data" to viewModel.tripData,
                        )
                    )
                },
                activity = activity,
                typeWay = TicketType.RoundTrip,
                isPersian = languageManager.isPersian(),
                theme = themeManager.themeId,
                typeface = typefaceManager.getTypefaceFor(),
            )

            rvTicket.adapter = ticketAdapter
        }
    }

    override fun onSortSelected(sortType: OrderType) {
        viewModel.setOrderType(sortType)
    }

    /**
     * Returning true marks the back press as handled after the navigation stack is popped.
     */
    override fun handleBackPress(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun applyFilter(filter: InterFlightFilter?) {
        viewModel.applyFilter(filter)
    }

    override fun observeViewModel() {
        viewModel.proposalsLive.observe(viewLifecycleOwner) {
            // A null emission changes nothing; an empty list is a real result and goes to the else
            // branch.
            if (it == null) {
                return@observe
            }
            filterBadge.setVisible(viewModel.filter.hasActiveFilters())
            if (it.isNotEmpty()) {
                emptyView.hide()
                rvTicket.show()
                ticketAdapter.setTickets(it)
                btnSort.show()
                bottomSheet.show()
            } else {
                ticketAdapter.clear()
                rvTicket.hide()
                emptyView.show()
                // With no proposals, the bottom sheet stays only if filters are active: a filter
                // that removes every proposal leaves the sheet visible, while an empty unfiltered
                // result hides it.
                bottomSheet.setVisible(viewModel.filter.hasActiveFilters())
            }
            // Only the first data pack is reported. If tripData or its packs are missing, the city
            // and code arguments are null; destination values come before origin values in the
            // call.
            val leg = viewModel.tripData?.dataPacks?.getOrNull(0)
            Analytics.trackListLoaded(it.isNotEmpty(), "InterFlight", leg?.destination?.city, leg?.origin?.city,
                leg?.destination?.code, leg?.origin?.code)
        }

        viewModel.dates.observe(viewLifecycleOwner) { summary: RouteSummary ->
            txtPathOrigin.text = summary.fromCities
            txtPathDest.text = summary.toCities
            txtPathSign.setImageResource(if (languageManager.isPersian()) DrawableRes.ic_exchange_fa else DrawableRes.ic_exchange_en)
            // The title is blanked every time dates arrive, because the route is carried by the
            // origin and destination texts.
            txtPathTitle.text = ""
            // If either date is empty, txtDepartDate keeps its earlier text. txtReturnDate is
            // never written here.
            if (summary.departDate.isNotEmpty() && summary.returnDate.isNotEmpty()) {
                txtDepartDate.text = "${summary.departDate} - ${summary.returnDate}"
            }
            separator.hide()
            departDateChange.setDate(summary.departDate)
            returnDateChange.setDate(summary.returnDate)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                // Clearing after the toast follows the same pattern as the dialog observers below,
                // which also call clearErrors once they have consumed a value.
                viewModel.clearErrors()
            }
        }

        // While loading, the list and bottom sheet are hidden. When loading ends, the empty view
        // depends only on the adapter's item count, so its state can differ from what the
        // proposals observer last set.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            progressView.setVisible(loading)
            rvTicket.setVisible(!loading)
            bottomSheet.setVisible(!loading)
            if (loading) {
                emptyView.hide()
            } else {
                emptyView.setVisible(ticketAdapter.itemCount == 0)
            }
        }

        viewModel.dialog.observe(viewLifecycleOwner) {
            it?.let { dialogModel ->
                activity?.let {
                    // The message falls back in order: the dialog's text if non-empty, then
                    // messageRes, then the generic server-data error. Retry calls fetchResults,
                    // and dismissing leaves the screen through the activity's back dispatcher.
                    val messageDialog = MessageDialog.build(
                        type = 4,
                        title = it.getString(dialogModel.title),
                        message = dialogModel.message.ifEmpty { getString(dialogModel.messageRes ?: StringRes.ap_general_error_retrieve_server_data) },
                        action1 = it.getString(dialogModel.positiveBtnTextRes),
                        action2 = it.getString(dialogModel.negativeBtnTextRes ?: StringRes.ap_general_return),
                    ).apply { isCancelable = true }
                    messageDialog.setAction1Callback {
                        viewModel.fetchResults()
                    }
                    messageDialog.setDismissCallback {
                        messageDialog.dismiss()
                        it.onBackPressedDispatcher.onBackPressed()
                    }
                    messageDialog.show(it.supportFragmentManager, "")
                }

                // This runs even when there is no activity, so in that case the dialog is consumed
                // without being shown.
                viewModel.clearErrors()
            }
        }
        viewModel.attention.observe(viewLifecycleOwner) {
            it?.let {
                // Attention messages offer only an OK action and are shown on the parent fragment
                // manager, unlike the error dialog.
                val messageDialog = MessageDialog.build(
                    type = 3,
                    title = getString(StringRes.ap_general_attention),
                    message = it.message,
                    action1 = getString(StringRes.ap_general_ok),
                ).apply { isCancelable = true }

                messageDialog.show(parentFragmentManager, null)
                viewModel.clearErrors()
            }
        }
    }

    override fun initViews(rootView: View) {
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
        // Must come after rvTicket is assigned, because populateTicketList sets its adapter.
        populateTicketList()
    }

    override fun setupListeners() {
        // The view model's departure steps move the return day and its return steps the departure
        // day, so each date bar calls the steps that move its own leg.
        departDateChange.clickFunction = {
            when (it) {
                ChangeDateAction.Next -> {
                    context?.let { viewModel.moveReturnNext(it) }
                }

                ChangeDateAction.Prev -> {
                    context?.let { viewModel.moveReturnPrev(it) }
                }

                ChangeDateAction.Date -> {
                    showDayPicker(true)
                }
            }
        }

        returnDateChange.clickFunction = {
            when (it) {
                ChangeDateAction.Next -> {
                    context?.let { viewModel.moveDepartureNext(it) }
                }

                ChangeDateAction.Prev -> {
                    context?.let { viewModel.moveDeparturePrev(it) }
                }

                ChangeDateAction.Date -> {
                    showDayPicker(false)
                }
            }
        }

        btnSort.setClickListener {
            // This CalendarDialog reports back through onSortSelected, wired up in
            // onFragmentAttached.
            val dialog = CalendarDialog.create(viewModel.orderType)
            dialog.show(childFragmentManager, "")
        }

        btnBack.setClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        btnFilter.setClickListener {
            // This SortSheetFragment reports back through applyFilter, wired up in
            // onFragmentAttached.
            val sortDialog = SortSheetFragment.newInstance(
                departDate = viewModel.filter,
                returnDate = null,
                tripData = viewModel.tripData,
                theme = themeManager.themeId,
            )
            sortDialog.show(childFragmentManager, "")
            Analytics.trackSortOpen()
        }
    }

    // Child sheets report their selections back to this fragment.
    private fun onFragmentAttached(fragment: Fragment) {
        // Any other child fragment is left without a listener.
        if (fragment is CalendarDialog) {
            fragment.setListener(this)
        } else if (fragment is SortSheetFragment) {
            fragment.setSortListener(this)
        }
    }

    /**
     * The app's day picker on the leg's day (the view model's calendar request), from today up to
     * two years ahead; the picked day goes to the leg's selection.
     */
    private fun showDayPicker(isDeparture: Boolean) {
        val filterState = viewModel.buildCalendarRequest(isDeparture)
        // Without a usable selected day, the picker opens on today.
        val calendar = Calendar.getInstance()
        // The year and month bounds are read before the calendar may be moved, so they refer to
        // today. The range runs from this year to the same month two years later, whichever leg is
        // picked.
        val thisYear = calendar.get(Calendar.YEAR)
        val maxMonth = calendar.get(Calendar.MONTH)
        // For both legs the start day comes from selectedDepartureDays of the request. A time of 0
        // is ignored, so the calendar stays on today.
        filterState.selectedDepartureDays.firstOrNull()?.let { if (it.time != 0L) calendar.timeInMillis = it.time }
        FilterDialogFactory.create(
            object : FilterDialogFactory.Listener {
                override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
                    // The picker returns an untyped list; the view model receives it as Long
                    // values, and a null list passes through unchanged.
                    @Suppress("UNCHECKED_CAST")
                    val days = selectedDays as ArrayList<Long>?
                    context?.let {
                        // If the fragment has no context when the picker answers, the selection is
                        // dropped.
                        if (isDeparture) viewModel.selectDepartureDate(it, days, isPersianCalendar)
                        else viewModel.selectReturnDate(it, days, isPersianCalendar)
                    }
                }
            },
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
