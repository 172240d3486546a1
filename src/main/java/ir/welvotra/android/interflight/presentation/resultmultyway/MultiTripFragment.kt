package ir.welvotra.android.interflight.presentation.resultmultyway

import V6.CalendarDialog

import Ja.hide
import Ja.navigate
import Ja.setOnClick
import Ja.setVisible
import Ja.show

import Mf.DrawableRes
import Mf.IdRes
import Mf.LayoutRes
import app.resources3.StringResourceIds as StringRes

import app.base.LanguageManager
import H8.StringResolver
import H8.TypefaceManager

import Ia.MessageDialog

import Nc.Analytics

import Nf.FragmentMultiwayBinding

import Oa.ThemeManager

import Yc.SortSheetFragment

import Zc.BaseResultFragment
import Zc.MultiTripViewModel
import Zc.TicketListAdapter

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
    BaseResultFragment(LayoutRes.fragment_international_multiway, bindView = true),
    CalendarDialog.FilterSheetListener,
    SortSheetFragment.SortSheetListener {

    private val viewModel: MultiTripViewModel by viewModels()

    // UI Components
    private var _binding: FragmentMultiwayBinding? = null
    /**
     * Throws while _binding is null, which is before onViewCreated and again after onDestroyView.
     */
    private val binding: FragmentMultiwayBinding
        get() = _binding!!
    lateinit var btnBack: AppCompatImageView
    lateinit var txtToolbarOrigin: TextView
    lateinit var txtToolbarDestination: TextView
    lateinit var btnSort: TextView
    lateinit var btnFilter: TextView
    lateinit var rvTicket: RecyclerView
    lateinit var progressView: View
    lateinit var emptyView: View
    lateinit var ticketAdapter: TicketListAdapter
    lateinit var bottomSheet: View
    lateinit var viewFilter: View
    lateinit var signImage: ImageView
    lateinit var filterBadge: View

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
                fragment.setFilterSheetListener(this)
            } else if (fragment is SortSheetFragment) {
                fragment.setSortSheetListener(this)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sheets that the child FragmentManager restores are new instances, so the listener is set
        // on each one when it attaches rather than when it is created.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or key yields null, which is passed on unchanged.
        viewModel.setTripData(arguments?.getParcelable<TripData>("arg_international_trip_data"))
    }

    /**
     * _binding is set before super.onViewCreated, so any override the base class calls from there
     * can already read binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentMultiwayBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewBound(view: View) {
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
        // ticketAdapter is only assigned here, and the observers below use it, so they depend on
        // this branch having run.
        if(fragmentActivity!=null){
            ticketAdapter =
                TicketListAdapter(
                    { ticket ->
                        viewModel.selectProposal(ticket)

                        // selectProposal runs first, so getTripData is read after the selection
                        // has been applied.
                        navigate(
                            IdRes.action_multiTripFragment_to_IFlightTicketDetailsFragment,
                            Bundle().apply {
                                putParcelable(
                                    "arg_international_trip_data",
                                    viewModel.getTripData()
                                )
                            })

                    },
                    fragmentActivity,
                    TicketType.MultiTrip,
                    languageManager.isRtl,
                    themeManager.getTheme(),
                    typefaceManager.resolve()
                )
            rvTicket.adapter = ticketAdapter
        }
    }

    override fun setupClickListeners() {
        btnSort.setOnClick {

            CalendarDialog.Factory.create(
                viewModel.getSortOrder()
            ).show(childFragmentManager, "")
        }

        btnBack.setOnClick {
            activity?.let {
                it.onBackPressedDispatcher?.onBackPressed()
            }
        }
        btnFilter.setOnClick {
            SortSheetFragment.newInstance(
                viewModel.getFilter(),
                viewModel.getFilterData(),
                viewModel.getTripData(),
                themeManager.getTheme()
            ).show(childFragmentManager, "")
            Analytics.trackFilterOpen()
        }
    }

    override fun observeViewModel() {
        viewModel.getTicketList().observe(viewLifecycleOwner) { tickets ->
            if (tickets == null) return@observe
            if (tickets.size > 0) {
                emptyView.hide()
                rvTicket.show()
                ticketAdapter.submitList(tickets)
                btnFilter.show()
                viewFilter.show()
                bottomSheet.show()
                btnSort.show()
                filterBadge.setVisible(viewModel.getFilter().hasActiveFilters())
            } else {
                ticketAdapter.clear()
                rvTicket.hide()
                emptyView.show()
                btnFilter.setVisible(viewModel.getFilter().hasActiveFilters())
                btnSort.setVisible(viewModel.getFilter().hasActiveFilters())
                bottomSheet.setVisible(viewModel.getFilter().hasActiveFilters())
                viewFilter.setVisible(viewModel.getFilter().hasActiveFilters())
                filterBadge.setVisible(viewModel.getFilter().hasActiveFilters())
            }
            Analytics.trackSearchResults(tickets.size > 0,"InterFlight")
        }

        viewModel.getRouteInfo().observe(viewLifecycleOwner) { routeInfo ->
            txtToolbarDestination.setText(routeInfo.destination)
            txtToolbarOrigin.text = routeInfo.origin


            // The separator icon between origin and destination is picked by layout direction.
            if (languageManager.isRtl) {

                signImage.setImageResource(DrawableRes.ic_exchange_multiway_fa)
            } else {
                signImage.setImageResource(DrawableRes.ic_exchange_multiway_en)

            }
        }

        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            progressView.setVisible(isLoading)
            rvTicket.setVisible(!isLoading)
            bottomSheet.setVisible(!isLoading)
            if (isLoading) {
                emptyView.hide()
            } else {
                // After loading ends, the empty view follows the adapter's item count, which is
                // the last list that was submitted or cleared.
                emptyView.setVisible(ticketAdapter.itemCount == 0)
            }
        }

        viewModel.getErrorDialog().observe(viewLifecycleOwner) { error ->
            error?.let {
                MessageDialog.builder.create(
                    3,
                    title = StringResolver.getString(StringRes.ap_general_attention),
                    message = it.message,
                    positiveText = StringResolver.getString(StringRes.ap_general_ok),
                    breachOfElementEnabled = true,
                )
                    .show(parentFragmentManager, null)

                // Clearing the value after showing the dialog stops LiveData from delivering it
                // again when a new view lifecycle re-observes.
                viewModel.clearDialog()
            }
        }
        viewModel.getNavigationDialog().observe(viewLifecycleOwner) { error ->
            error?.let {
                // Without an activity no dialog is shown, but clearDialog below still runs, so
                // that event is dropped.
                activity?.let {activity->

                    MessageDialog.builder.create(
                        4,
                        title = activity.getString(error.titleRes),
                        message = if (error.isMessageRes) {
                            getString(error.messageRes)
                        } else {
                            // An empty message falls back to the generic server-data error text.
                            error.message.takeIf { it.isNotEmpty() }
                                ?: getString(StringRes.ap_general_error_retrieve_server_data)
                        },
                        positiveText = activity.getString(error.positiveRes),
                        negativeText = activity.getString(
                            error.negativeRes
                                ?: StringRes.ap_general_return
                        ),
                        breachOfElementEnabled = true,

                        ).apply {
                        // The positive action retries the request. The negative action dismisses
                        // the dialog and leaves the screen.
                        setPositiveAction(listener = { _, _ ->
                            viewModel.retry()
                        })
                        setNegativeAction(listener = {
                            dismiss()
                            activity.onBackPressedDispatcher.onBackPressed()
                        })
                        show(activity.supportFragmentManager, "")
                    }
                }


                viewModel.clearDialog()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Pops this destination itself and returns true for every back press.
        findNavController().popBackStack()
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding and its views are not held after the view is destroyed. Any later
        // access through binding throws.
        _binding = null
    }

    override fun onFilterApplied(filter: InterFlightFilter?) {
        // A null filter is passed through to the view model as is.
        viewModel.setFilter(filter)
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the registration in onAttach, so each attach adds exactly one listener.
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onSortSelected(sortType: OrderType) {
        viewModel.setSortOrder(sortType)
    }
}
