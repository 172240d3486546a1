/*
 * Runs the bus search home screen. The user picks origin and destination terminals, and a
 * departure date, then starts a search, and recent searches are listed below. A view model scoped
 * to the activity holds all trip state. This fragment sends user input to it and redraws from its
 * LiveData streams. Picker and message dialogs are shown as child fragments and report back
 * through the listener interfaces this class implements. The lateinit view fields are assigned in
 * onViewCreated and must be set before the listener and observer code reads them.
 */
package ir.welvotra.android.bus.presentation.search

import app.dialog2.MessageDialog
import terminal.CalendarDialogFragment
import bushome.BaseFragment
import bushome.RecentOrderAdapter
import app.base.LanguageManager
import app.base.isPersian
import app.ui.extensions.navigateToDestinationSafely as navigate
import app.ui.extensions.setClickAction as onClick
import app.ui.extensions.show
import app.ui.extensions.setVisibleOrGone as visibleIf
import reflection.ClassResolver as AppNavigation
import hybrid.HybridNavigator
import support.BaseSupportActivity as IconTitleProvider
import appbar.ToolbarHelper
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.domain.model.BusRecentOrder
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.common.toolbar.HybridBusinessType
import ir.welvotra.android.common.widget.CitySelectAction
import ir.welvotra.android.common.widget.SelectCityView
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.SelectInputView
import datepicker.FilterDialogFactory
import com.dorlerio.aspardproject.app.R
import ge.BusAnalytics as Tracker
import textutils.TextHelper
import infodialog.InfoDialog
import databinding.FragmentBusSearchHomeBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@CustomerSupportMarker(value = "f47")
class BusHomeFragment : BaseFragment(resourceId = R.layout.fragment_bus_search_home, shouldHideMenuItems = true),
    FilterDialogFactory.Listener, CalendarDialogFragment.Listener, MessageDialog.ActionListener {

    /**
     * Assigned in onCreateView and nulled in onDestroyView. Reading binding outside that window
     * throws, because its getter uses !!.
     */
    private var _binding: FragmentBusSearchHomeBinding? = null
    val binding: FragmentBusSearchHomeBinding
        get() = _binding!!

    private lateinit var selectCityView: SelectCityView
    private lateinit var departDayView: SelectInputView
    private lateinit var btnSearch: Button
    private lateinit var loadingView: LoadingView
    private lateinit var txtDescription: TextView
    private lateinit var topDescription: View
    private lateinit var txtToast: TextView
    private lateinit var txtRecentOrderTitle: TextView
    private lateinit var recentOrderDelete: TextView
    private lateinit var recentOrderRecycle: RecyclerView
    private lateinit var toolbar: Toolbar
    /**
     * Must be set before any listener or observer runs. Its isPersian() result chooses the
     * calendar type, the language of terminal names and the date display format.
     */
    lateinit var languageManager: LanguageManager

    lateinit var navigation: AppNavigation

    // Shared with the hosting activity
    private val viewModel: BusHomeViewModel by activityViewModels()

    /**
     * Finishes the whole activity instead of popping a back stack entry. Returning true marks the
     * back press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    /**
     * The toolbar's up action goes through the activity's back dispatcher. The two menu items each
     * open a hybrid page. When the activity is an IconTitleProvider, both item titles are rebuilt
     * with an icon.
     */
    private fun setupToolbar(view: View) {
        toolbar = ToolbarHelper(
            view,
            R.id.toolbar_bus_home,
            R.string.ap_tourism_bus_title,
            activity as? BusActivity,
            { activity?.onBackPressedDispatcher?.onBackPressed() },
            menuRes = R.menu.menu_tourism,
            needUpdateImageButtonTint = true,
            clickListener = { itemId ->
                if (itemId == R.id.menu_item_my_ticket) {
                    // Opens the ticket list page under the "Bus" category with the TICKET business
                    // type.
                    HybridNavigator.openPage(
                        context = requireContext(),
                        navigation = navigation,
                        category = "Bus",
                        page = getString(R.string.ap_tourism_ticket_list_page_title),
                        businessType = HybridBusinessType.TICKET,
                    )
                } else if (itemId == R.id.menu_item_rules) {
                    // The rules page is the only one given an explicit action, "rules".
                    HybridNavigator.openPage(
                        context = requireContext(),
                        navigation = navigation,
                        category = "Bus",
                        page = getString(R.string.ap_tourism_fair_rules_fragment_title),
                        businessType = HybridBusinessType.RULES,
                        action = "rules",
                    )
                }
            }
        ).apply {
            (activity as? IconTitleProvider)?.let { provider ->
                menu.findItem(R.id.menu_item_rules).title = provider.buildMenuTitle(
                    title = getString(R.string.ap_tourism_fair_rules_fragment_title),
                    icon = R.drawable.ic_tourism_rules
                )
                menu.findItem(R.id.menu_item_my_ticket).title = provider.buildMenuTitle(
                    title = getString(R.string.ap_tourism_my_tickets_label),
                    icon = R.drawable.ic_tourism_my_ticket
                )
            }
        }
    }

    /**
     * A null message shows nothing. The dialog has a single confirm button and an empty tag, so
     * onActionSelected ignores its actions.
     */
    private fun showErrorDialog(message: String?) {
        if (message != null) {
            val dialog = MessageDialog.build(
                type = 4,
                message = message,
                action1 = getString(R.string.ap_general_confirm)
            )
            dialog.show(childFragmentManager, "")
        }
    }

    override fun onViewCreated(view: View) {
        setupToolbar(view)
        selectCityView = binding.selectCityView
        btnSearch = binding.btnSearch
        departDayView = binding.departDateSelectView
        loadingView = binding.loadingView
        topDescription = binding.topDescription.root
        txtDescription = binding.topDescription.txtDescription
        txtToast = binding.txtMessage
        txtRecentOrderTitle = binding.txtRecentOrderTitle
        recentOrderDelete = binding.txtRecentOrderDelete
        recentOrderRecycle = binding.recentOrderRecycle
    }

    override fun bindListeners() {
        // Listeners are attached whenever a child dialog is attached, not only when it is created.
        // A dialog that the fragment manager restores after recreation therefore still reports to
        // this fragment.
        childFragmentManager.addFragmentOnAttachListener { _, childFragment ->
            when (childFragment) {
                is CalendarDialogFragment -> childFragment.setListener(this)
                is MessageDialog -> childFragment.setActionListener(this)
            }
        }
        // The confirmation comes back through viewModel.alert. Its confirm button is then handled
        // in onActionSelected by matching the dialog tag.
        recentOrderDelete.onClick {
            activity?.let { viewModel.showDeleteRecentAlert(it) }
        }
        selectCityView.clickFunction = {
            handleCityFunction(it)
        }
        // The steps run in order: track the search, store it as a recent order, then navigate. The
        // current trip data is passed as a Parcelable under "arg_bus_trip_data". The button is
        // only enabled while that data is valid.
        btnSearch.onClick {
            trackSearch()
            viewModel.saveRecentOrder()
            navigate(
                R.id.action_busSearchFragment_to_busTicketListFragment,
                Bundle().apply {
                    putParcelable(
                        "arg_bus_trip_data",
                        viewModel.tripData.value
                    )
                }
            )
        }
        // The picker is seeded from the view model's current date and its year and month bounds.
        // The same isPersian flag picks both the calendar system and the language.
        departDayView.onClick {
            val filterState = viewModel.filterState()
            FilterDialogFactory.create(
                listener = this@BusHomeFragment,
                year = filterState.year,
                month = filterState.month,
                isPersianCalendar = languageManager.isPersian(),
                day = filterState.day,
                isPersianLanguage = languageManager.isPersian(),
                minYear = filterState.minYear,
                maxYear = filterState.maxYear,
                maxMonth = filterState.maxMonth,
                shouldShowPopup = false
            ).show(childFragmentManager, "")
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun observeViewModel() {
        // A null trip value leaves the UI unchanged. Otherwise validity toggles the button and its
        // background between red and gray, and the date and both terminals are redrawn in the
        // current language.
        viewModel.tripData.observe(viewLifecycleOwner) { tripData ->
            tripData?.let {
                if (it.isValid()) {
                    btnSearch.isEnabled = true
                    btnSearch.setBackgroundResource(R.drawable.bg_tourism_fill_red)
                } else {
                    btnSearch.isEnabled = false
                    btnSearch.setBackgroundResource(R.drawable.fill_gray_bg)
                }
                departDayView.showValue(it.getDisplayDate(languageManager.isPersian()))
                selectCityView.updateOrigin(
                    name = it.dataPack.from?.getName(languageManager.isPersian()).toString(),
                    city = it.dataPack.from?.getCity(languageManager.isPersian()),
                )
                selectCityView.updateDestination(
                    name = it.dataPack.to?.getName(languageManager.isPersian()).toString(),
                    city = it.dataPack.to?.getCity(languageManager.isPersian()),
                )
            }
        }
        // The title and delete action are hidden when the list is empty. The title shows the
        // count, for example "(3)" for three orders. The list is rebound on every emission.
        viewModel.recentOrders.observe(viewLifecycleOwner) {
            txtRecentOrderTitle.visibleIf(!it.isNullOrEmpty())
            recentOrderDelete.visibleIf(!it.isNullOrEmpty())
            txtRecentOrderTitle.text =
                "${getString(R.string.ap_tourism_recent_search)} (${it.size})"
            bindRecentOrders(it)
        }
        viewModel.flag.observe(viewLifecycleOwner) {
            // The loading view is shown while the flag is true and hidden when it is false.
            loadingView.visibleIf(it)
        }
        // A null id falls back to dialog type 5, and an empty message falls back to the generic
        // server error text. The second button appears only when a negative text resource exists.
        viewModel.alert.observe(
            viewLifecycleOwner
        ) { dialogModel ->
            dialogModel?.let { model ->
                val messageDialog = MessageDialog.build(
                    type = model.id ?: 5,
                    title = getString(model.title),
                    message = model.message.ifEmpty {
                        getString(R.string.ap_general_error_retrieve_server_data)
                    },
                    action1 = getString(model.positiveBtnTextRes),
                    action2 = model.negativeBtnTextRes?.let { cancel -> getString(cancel) },
                    hideCloseButton = false
                )
                // The dialog is tagged with the model's actionName. This tag is how
                // onActionSelected tells the delete confirmation apart from other dialogs.
                messageDialog.show(childFragmentManager, model.actionName)
                // The alert is cleared right after it is shown, so re-observing the LiveData, for
                // example after the view is recreated, does not show it again.
                viewModel.dismissAlert()
            }
        }
        viewModel.pageTitle.observe(viewLifecycleOwner) {
            // An empty or null title falls back to the default bus title.
            toolbar.title = if (it.isNullOrEmpty()) {
                getString(R.string.ap_tourism_bus_title)
            } else {
                it
            }
        }
        viewModel.message.observe(viewLifecycleOwner) {
            // A message with empty text is skipped and also not cleared. Any other message is
            // cleared after handling, even if its type matches no branch.
            if (it != null && !it.txt.isNullOrEmpty()) {
                // 1: toast text, 2: error dialog, 3: top description, 4: info dialog
                when (it.typ) {
                    1 -> TextHelper.showMessage(txtToast, it.txt ?: "")
                    2 -> showErrorDialog(it.txt)
                    3 -> {
                        topDescription.show()
                        txtDescription.text = it.txt
                    }

                    4 -> {
                        InfoDialog.Factory.create(
                            description = it.txt ?: ""
                        ).show(childFragmentManager, "")
                    }
                }
                viewModel.clearMessage()
            }
        }
    }


    /**
     * Swap is handled entirely by the view model. Origin and Destination open the same picker,
     * which differs only in isOrigin. Both send the current names, message body and both
     * terminals, so the picker can show the full route.
     */
    private fun handleCityFunction(function: CitySelectAction) {
        when (function) {
            is CitySelectAction.Swap -> viewModel.swapTerminals()

            is CitySelectAction.Origin -> {
                CalendarDialogFragment
                    .newInstance(
                        searchTitle = viewModel.getOriginName(),
                        searchSubtitle = viewModel.getDestinationName(),
                        isOrigin = true,
                        isTourism = false,
                        message = viewModel.getMessageBody(),
                        origin = viewModel.tripData.value?.dataPack?.from,
                        destination = viewModel.tripData.value?.dataPack?.to
                    ).show(childFragmentManager, null)
            }

            is CitySelectAction.Destination -> {
                CalendarDialogFragment
                    .newInstance(
                        searchTitle = viewModel.getOriginName(),
                        searchSubtitle = viewModel.getDestinationName(),
                        isOrigin = false,
                        isTourism = false,
                        message = viewModel.getMessageBody(),
                        origin = viewModel.tripData.value?.dataPack?.from,
                        destination = viewModel.tripData.value?.dataPack?.to
                    ).show(childFragmentManager, null)
            }
        }
    }


    override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
        // The cast is unchecked, so element types are not verified until the view model reads
        // them.
        viewModel.setSelectedDays(selectedDays as ArrayList<Long>?, isPersianCalendar)
    }


    override fun onTerminalSelected(model: TerminalServerModel, isOrigin: Boolean) {
        // isOrigin tells the view model which end of the trip the selected terminal replaces.
        viewModel.setTerminal(model, isOrigin)
    }


    /**
     * A new horizontal layout manager and a new adapter are created on every call. Tapping an item
     * loads that order into the trip state and tracks its route title.
     */
    private fun bindRecentOrders(list: ArrayList<BusRecentOrder>) {
        recentOrderRecycle.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val adapter = RecentOrderAdapter(languageManager.isPersian()) {
            viewModel.selectRecentOrder(it)
            Tracker.trackRoute(it.routeTitle)
        }
        recentOrderRecycle.adapter = adapter
        adapter.submitList(list)
    }


    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // Only the first action button of the delete confirmation clears the recent orders. Every
        // other dialog and button falls through.
        if (dialog.tag == "action_delete_recent_items") {
            when (actionId) {
                R.id.dialogAction1Btn -> viewModel.clearRecentOrders()
            }
        }
        // Returns false for every action, whether or not it was handled.
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists. Because the view model is scoped to the
        // activity, this fragment's arguments are applied to state the activity shares.
        viewModel.readArguments(arguments)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBusSearchHomeBinding.inflate(inflater, container, false)
        // Recent orders are reloaded each time the view is created. The list therefore refreshes
        // when returning to this screen.
        viewModel.loadRecentOrders()
        return binding.root
    }


    private fun trackSearch() {
        // Reads the current value once. Any missing part of the trip is sent as null, and the city
        // names always use the cityFa field, whatever the app language.
        val tripData = viewModel.tripData.value
        Tracker.trackSearch(
            origin = tripData?.dataPack?.from?.iata,
            destination = tripData?.dataPack?.to?.iata,
            date = tripData?.dataPack?.departureDay,
            originName = tripData?.dataPack?.from?.cityFa,
            destinationName = tripData?.dataPack?.to?.cityFa
        )
    }
}
