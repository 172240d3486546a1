/*
 * Shows the ticket search results for a multi-leg international trip and routes the user's choices
 * back to a MultiTripViewModel. The TripData in the arguments goes to the view model in onCreate,
 * and the view model publishes proposals, header, loading, dialogs and errors, which
 * observeViewModel turns into list, empty, progress and dialog states. The sort and filter buttons
 * open child sheets. A FragmentOnAttachListener, added in onAttach and removed in onDetach, wires
 * each sheet to applyFilter or onSortSelected. The view binding exists only between onViewCreated
 * and onDestroyView.
 */
package ir.welvotra.android.interflight.presentation.resultmultyway

import calendar.CalendarDialog

import app.ui.extensions.gone as hide
import app.ui.extensions.navigateToDestinationSafely as navigate
import app.ui.extensions.setClickAction as setOnClick
import extensions.setVisible
import app.ui.extensions.show

import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes

import app.base.LanguageManager
import app.base.TypefaceManager

import app.dialog2.MessageDialog

import analytics.Analytics

import databinding.FragmentMultiwayBinding

import ui.theme.ThemeController as ThemeManager

import sort.SortSheetFragment

import home.BaseFragment as BaseResultFragment
import tickets.TicketListAdapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData

import javax.inject.Inject

class MultiTripFragment :
    BaseResultFragment(LayoutRes.fragment_international_multiway, true),
    CalendarDialog.FilterSheetListener,
    SortSheetFragment.SortSheetListener {

    /**
     * Scoped to this fragment; it holds tripData, filter and selectedOrderType, which the sheets
     * and the navigation read.
     */
    private val viewModel: MultiTripViewModel by viewModels()

    // UI Components
    private var _binding: FragmentMultiwayBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: FragmentMultiwayBinding
        get() = _binding!!
    /**
     * Assigned in initViews; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnBack: AppCompatImageView
    lateinit var txtToolbarOrigin: TextView
    lateinit var txtToolbarDestination: TextView
    lateinit var btnSort: TextView
    lateinit var btnFilter: TextView
    lateinit var rvTicket: RecyclerView
    lateinit var progressView: View
    lateinit var emptyView: View
    /**
     * Assigned only in setupTicketList when an activity is attached, and the observers below read
     * it without a check.
     */
    lateinit var ticketAdapter: TicketListAdapter
    lateinit var bottomSheet: View
    lateinit var viewFilter: View
    lateinit var signImage: ImageView
    lateinit var filterBadge: View

    /**
     * These supply the RTL flag, theme id and typeface for the adapter, the sheets and the toolbar
     * icon.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeManager
    @Inject
    lateinit var typefaceManager: TypefaceManager

    // Registers this fragment as listener of the sort and filter sheets when they attach
    private val onAttachListener =
        FragmentOnAttachListener { _, fragment ->
            if (fragment is CalendarDialog) {
                // The dialog's result then comes back through applyFilter, and a
                // SortSheetFragment's result comes back through onSortSelected.
                fragment.setListener(this)
            } else if (fragment is SortSheetFragment) {
                fragment.setSortListener(this)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any child fragment can attach, so sheets that the child manager
        // restores after recreation also get their listener.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is missing, and it is passed on as it is. The same key is used
        // later for the details screen.
        viewModel.bindTrip(arguments?.getParcelable<TripData>("arg_international_trip_data"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super so the binding getter works for any init hook that runs from the base
        // class callback.
        _binding = FragmentMultiwayBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews(rootView: View) {
        btnBack = binding.toolbar.imageStart
        txtToolbarOrigin = binding.toolbar.txtOrigin
        txtToolbarDestination = binding.toolbar.txtDestination
        rvTicket = binding.rvTicketList
        progressView = binding.layoutProgress.root
        emptyView = binding.layoutEmpty.root
        btnSort = binding.btnSort
        btnFilter = binding.btnFilter
        bottomSheet = binding.bottomSheet
        filterBadge = binding.filterBadge
        viewFilter = binding.viewFilter
        signImage = binding.toolbar.iconTop

        setupTicketList()
    }

    private fun setupTicketList() {
        val fragmentActivity = activity
        if(fragmentActivity!=null){
            // On a click, the ticket goes only to viewModel.onTicketSelected. The navigation
            // bundle carries viewModel.tripData, not the ticket.
            ticketAdapter =
                TicketListAdapter(
                    { ticket ->
                        viewModel.onTicketSelected(ticket)

                        navigate(
                            IdRes.action_multiTripFragment_to_IFlightTicketDetailsFragment,
                            Bundle().apply {
                                putParcelable(
                                    "arg_international_trip_data",
                                    viewModel.tripData
                                )
                            })

                    },
                    fragmentActivity,
                    TicketType.MultiTrip,
                    languageManager.isRtl,
                    themeManager.themeId,
                    typefaceManager.getTypefaceFor()
                )
            rvTicket.adapter = ticketAdapter
        }
    }

    override fun setupListeners() {
        btnSort.setOnClick {

            // Opens a CalendarDialog preset with the current order type, shown with an empty tag
            // on the child manager so the attach listener sees it.
            CalendarDialog.Factory.create(
                viewModel.selectedOrderType
            ).show(childFragmentManager, "")
        }

        btnBack.setOnClick {
            // Does nothing when the fragment is detached.
            activity?.let {
                it.onBackPressedDispatcher?.onBackPressed()
            }
        }
        btnFilter.setOnClick {
            // Passes the current filter, null, the trip data and the theme id. The chosen result
            // arrives through one of the listener callbacks below.
            SortSheetFragment.newInstance(
                viewModel.filter,
                null,
                viewModel.tripData,
                themeManager.themeId
            ).show(childFragmentManager, "")
            Analytics.trackFilterOpen()
        }
    }

    override fun observeViewModel() {
        viewModel.proposals.observe(viewLifecycleOwner) { tickets ->
            if (tickets == null) return@observe
            // A non-empty list shows the tickets and every control. The badge shows only while
            // viewModel.filter has active filters.
            if (tickets.size > 0) {
                emptyView.hide()
                rvTicket.show()
                ticketAdapter.setTickets(tickets)
                btnFilter.show()
                viewFilter.show()
                bottomSheet.show()
                btnSort.show()
                filterBadge.setVisible(viewModel.filter.hasActiveFilters())
            } else {
                // With no tickets, the controls stay visible only while filters are active, which
                // leaves a way to change the filter that emptied the list.
                ticketAdapter.clear()
                rvTicket.hide()
                emptyView.show()
                btnFilter.setVisible(viewModel.filter.hasActiveFilters())
                btnSort.setVisible(viewModel.filter.hasActiveFilters())
                bottomSheet.setVisible(viewModel.filter.hasActiveFilters())
                viewFilter.setVisible(viewModel.filter.hasActiveFilters())
                filterBadge.setVisible(viewModel.filter.hasActiveFilters())
            }
            // Reports from the first data pack only. For an empty dataPacks list, getOrNull yields
            // null for all four city and code values.
            Analytics.trackListLoaded(tickets.size > 0,"InterFlight",
                viewModel.tripData?.dataPacks?.getOrNull(0)?.destination?.city, viewModel.tripData?.dataPacks?.getOrNull(0)?.origin?.city,
                viewModel.tripData?.dataPacks?.getOrNull(0)?.destination?.code, viewModel.tripData?.dataPacks?.getOrNull(0)?.origin?.code)
        }

        viewModel.header.observe(viewLifecycleOwner) { routeInfo ->
            txtToolbarDestination.setText(routeInfo.toCities)
            txtToolbarOrigin.text = routeInfo.fromCities


            if (languageManager.isRtl) {

                // The exchange icon depends on direction: the _fa drawable when RTL and the _en
                // drawable otherwise.
                signImage.setImageResource(DrawableRes.ic_exchange_multiway_fa)
            } else {
                signImage.setImageResource(DrawableRes.ic_exchange_multiway_en)

            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            progressView.setVisible(isLoading)
            rvTicket.setVisible(!isLoading)
            bottomSheet.setVisible(!isLoading)
            if (isLoading) {
                emptyView.hide()
            } else {
                emptyView.setVisible(ticketAdapter.itemCount == 0)
            }
        }

        viewModel.dialogs.observe(viewLifecycleOwner) { error ->
            error?.let {
                MessageDialog.build(
                    3,
                    title = getString(StringRes.ap_general_attention),
                    message = it.message,
                    action1 = getString(StringRes.ap_general_ok),
                ).apply { isCancelable = true }
                    .show(parentFragmentManager, null)

                viewModel.clearDialogs()
            }
        }
        // The message falls back in order: a non-empty error.message, then messageRes, then the
        // generic server error. For example, "" with a null messageRes shows the generic text.
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            error?.let {
                activity?.let {activity->

                    MessageDialog.build(
                        4,
                        title = activity.getString(error.title),
                        message =
                            error.message.takeIf { it.isNotEmpty() }
                                ?: getString(error.messageRes ?: StringRes.ap_general_error_retrieve_server_data),
                        action1 = activity.getString(error.positiveBtnTextRes),
                        action2 = activity.getString(
                            error.negativeBtnTextRes
                                ?: StringRes.ap_general_return
                        ),

                        ).apply {
                        isCancelable = true
                        setAction1Callback {
                            // The first action retries the search on the view model.
                            viewModel.searchTickets()
                        }
                        setAction2Callback {
                            // The second action dismisses the dialog and then sends a back press
                            // to the activity.
                            dismiss()
                            activity.onBackPressedDispatcher.onBackPressed()
                        }
                        // Shown on the activity's fragment manager rather than this fragment's
                        // parent manager, unlike the dialogs observer.
                        show(activity.supportFragmentManager, "")
                    }
                }


                viewModel.clearDialogs()
            }
        }
    }

    override fun handleBackPress(): Boolean {
        // Pops the navigation back stack and returns true to report the press as handled.
        findNavController().popBackStack()
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not kept alive while the fragment instance
        // lives on.
        _binding = null
    }

    override fun applyFilter(filter: InterFlightFilter?) {
        // Receives the CalendarDialog result and passes it on unchanged, including null.
        viewModel.applyFilter(filter)
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the registration in onAttach, so a later attach does not add a second
        // listener.
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onSortSelected(sortType: OrderType) {
        // Receives the SortSheetFragment result and stores it as the order type on the view model.
        viewModel.setOrderType(sortType)
    }
}
