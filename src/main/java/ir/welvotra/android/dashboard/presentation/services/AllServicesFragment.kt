/*
 * Shows every service in a grid grouped by category, with a horizontal strip of category chips
 * above it and a toolbar search field that filters the grid. onCreate starts loading and builds
 * the adapter, bindViews looks up the views and attaches the adapter, and onLayoutComplete starts
 * four collectors. These collectors feed the adapter and the chip list, show a retry dialog on
 * load errors, open per-service popup menus and reload on request. Typed text reaches the adapter
 * through searchQueryFlow, which is debounced and checked against searchQuery, the last applied
 * query. Listeners are added and removed in matched lifecycle pairs: subscription in
 * onCreate/onDestroy, child-fragment attach in onAttach/onDetach, and sync in onStart/onStop.
 */
package ir.welvotra.android.dashboard.presentation.services

import app.dialogs.DialogRouter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.dialog2.MessageDialog
import app.favorites.FavoritesEditBottomSheet
import app.favorites.SharedFlowViewModel
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.core.PopupMenuUtils
import ir.welvotra.android.dashboard.core.ServiceActionListener
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dashboard.ui.showServiceState
import app.message4.MessageDispatcher
import app.domain.ObservableValue
import app.resources5.ColorResources
import app.resources3.DrawableIds as DrawableRes
import app.resources5.LayoutRes
import app.resources5.MenuRes
import app.resources5.StringResources
import app.resources5.ThemeAttributeIds
import app.resources5.ViewIds
import app.allservices.ServiceAdapter
import dashboard.model.ServiceTag
import dashboard.service.ServiceRepository
import app.subscription2.SubscriptionRepository
import app.data.items.ItemRepository
import app.service.SyncDataResult
import app.service.Service2
import app.util2.digitsOnly
import app.util2.removeZwnj
import ui.theme.ThemeController
import ui.*
import app.ui.extensions.*

@CustomerSupportMarker("f39")
class AllServicesFragment : AllServicesFragmentBase(LayoutRes.fragment_all_services, true, false), ServiceActionListener, MessageDialog.ActionListener {
    private lateinit var recyclerView: RecyclerView
    // Created in onCreate rather than with the view, so the same adapter and its data are
    // reattached each time bindViews runs on a new view.
    private var servicesAdapter: ServiceAdapter? = null
    // Held in a field so the same instance added in onAttach can be removed in onDetach.
    private val fragmentAttachListener = FragmentOnAttachListener(::onFragmentAttached)

    private lateinit var tagContainer: LinearLayout
    private lateinit var tagScrollView: HorizontalScrollView
    private lateinit var tagChipGroup: ChipGroup
    private lateinit var tagTitleTextview: TextView
    private lateinit var tagHeaderGroup: Group
    private lateinit var expandTagButton: AppCompatImageButton
    private lateinit var rootLayout: ConstraintLayout

    // Read from the arguments in onCreate; null when there are no arguments, which
    // setupToolbarMenu treats as a closed search field.
    private var argSearchIsOpen: Boolean? = null
    // Rebuilt from each non-empty service list, one tag per category pack in list order; it lives
    // on the fragment, so it outlasts the view and bindViews can redraw the chips.
    private val tags: MutableList<ServiceTag> = mutableListOf()
    // Raw text from the search field; it starts empty, so the collector's comparison with
    // searchQuery skips the initial emission.
    private val searchQueryFlow = MutableStateFlow("")
    // Last query actually applied to the adapter; empty means no search is active, which
    // onServiceSelected and onCategoryClick use to choose between ALL_SERVICES and SEARCH.
    private var searchQuery = ""
    // Kept only so onStop can dismiss a menu that is still open when the fragment stops.
    private var popupMenu: PopupMenu? = null

    private val servicesViewModel: ServicesViewModel by viewModels()

    private val searchViewModel: SharedFlowViewModel by activityViewModels()

    // Reloads only when the value is exactly true; false and null are ignored.
    private val subscriptionListener = ObservableValue.ValueObserver<Boolean> { subscribed ->
        if (subscribed == true) {
            servicesViewModel.loadServices()
        }
    }

    // Any non-null sync result triggers a reload of the service list.
    private val syncListener = ObservableValue.ValueObserver<SyncDataResult?> { data ->
        if (data != null) {
            servicesViewModel.loadServices()
        }
    }

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var subscriptionService: SubscriptionRepository

    @Inject
    lateinit var actionDispatcherService: DialogRouter

    @Inject
    lateinit var dashboardShortcutService: ServiceRepository

    @Inject
    lateinit var messageService: MessageDispatcher

    @Inject
    lateinit var syncService: ItemRepository

    // Passing true makes the container wrap its content, hides the title and shows the down arrow;
    // false stretches it to the full screen width and shows the title with the up arrow. Callers
    // pass isTagsExpanded(), the title's current visibility, so each call flips the state: a
    // visible title is hidden, and a hidden one is shown. doScroll schedules a scroll back to the
    // first chip, and only in the true branch.
    fun updateTagExpansion(isExpanded: Boolean, doScroll: Boolean) = with(tagContainer) {
        updateLayoutParams { width = if (isExpanded) ViewGroup.LayoutParams.WRAP_CONTENT else context.resources.displayMetrics.widthPixels }
        rootLayout.beginAutoTransition()
        if (isExpanded.not()) {
            tagTitleTextview.show()
            expandTagButton.setImageResource(DrawableRes.ic_arrow_up)
        } else {
            tagTitleTextview.gone()
            expandTagButton.setImageResource(DrawableRes.ic_arrow_down)
            if (doScroll) scheduleTagScrollReset()
        }
        // The label is picked from the same flag, so it changes in step with the arrow icon.
        expandTagButton.contentDescription = getString(if (isExpanded) StringResources.ap_dashboard_service_show_categories_tags else StringResources.ap_dashboard_service_hide_categories_tags)
    }


    override fun onServiceAction(serviceId: Int, service: Service) {
        when (serviceId) {
            ViewIds.addAsShortcut -> {
                // Registration runs in a coroutine tied to the fragment's lifecycle, so it is
                // cancelled if the fragment is destroyed first.
                lifecycleScope.launch {
                    dashboardShortcutService.registerService(service)
                }
            }
            // Opens the favorites editor with the current favorites and the chosen service; when
            // no favorites are loaded, nothing happens.
            ViewIds.addAsFavorite -> {
                val items = servicesViewModel.favoriteServices.value
                if (items.isNotEmpty()) {
                    val favEditFragment = FavoritesEditBottomSheet.newInstance(items, service)
                    favEditFragment.show(childFragmentManager, TAG_FAVORITE_EDIT_BOTTOM_SHEET)
                }
            }
        }
    }

    override fun bindViews(root: View) {
        // Bind recycler and tag UI elements
        recyclerView = root.findViewById(ViewIds.recycler)
        val toolbar = setupApToolbar(
            root,
            ViewIds.all_services_toolbar,
            StringResources.ap_dashboard_services,
            activity as? DashboardActivity,
            onClick = ::navigateBack,
            dispatchMenuInFragment = true
        )
        expandTagButton = root.findViewById(ViewIds.tag_expand_btn)
        tagTitleTextview = root.findViewById(ViewIds.tag_title_textview)
        tagChipGroup = root.findViewById(ViewIds.tag_chipGroup)
        tagHeaderGroup = root.findViewById(ViewIds.tag_header_group)
        tagContainer = root.findViewById(ViewIds.tag_container)
        tagScrollView = root.findViewById(ViewIds.tag_scrollview)
        rootLayout = root.findViewById(ViewIds.root_layout)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = servicesViewModel.getColumnCount()
        recyclerView.adapter = servicesAdapter
        // Chips built before the view was recreated are redrawn at once instead of waiting for the
        // next service list.
        if (tags.isNotEmpty()) renderTagChips()
        setupToolbarMenu(toolbar)
    }

    override fun onFirstShown() {
        expandTagButton.setSafeClickListener(::onExpandClick)
        tagChipGroup.setOnCheckedStateChangeListener(::onTagCheckedChanged)
    }

    override fun onLayoutComplete() {
        // Collect services, load errors, popup menu requests and reload requests
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                servicesViewModel.allServices.collectLatest { packs ->
                    servicesAdapter?.setCategories(packs)
                    servicesAdapter?.filter(searchQueryFlow.value)

                    // An empty list leaves the previous tags and header as they are.
                    if (packs.isNotEmpty()) {
                        tags.clear()
                        packs.forEachIndexed { i, pack ->
                            tags += ServiceTag(
                                i,
                                pack.name,
                                pack.syncId,
                                pack.logo,
                                pack.color
                            )
                        }
                        tagHeaderGroup.show()
                        renderTagChips()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                servicesViewModel.loadState.collectLatest { event ->
                    val state = event.getContentIfNotHandled()
                    if (state is ServiceLoadState.Error) {
                        // Falls back to a generic message when the error carries none.
                        val message = state.message ?: getString(StringResources.ap_general_error_empty_state)
                        // onActionSelected matches the dialog's tag to decide between retry and
                        // leaving.
                        MessageDialog.newInstance(
                            2,
                            getString(StringResources.ap_general_error),
                            message,
                            getString(StringResources.ap_general_retry),
                            getString(StringResources.ap_general_cancel),
                        ).show(childFragmentManager, TAG_DIALOG_ERROR_GET_ALL_SERVICES)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                servicesViewModel.state.collectLatest { event ->
                    event.getContentIfNotHandled()?.let { triple ->
                        popupMenu = PopupMenuUtils.showServiceMenu(
                            context = requireContext(),
                            service = triple.second,
                            view = triple.first,
                            menuRes = MenuRes.home_popup_menu,
                            menuItems = triple.third,
                            listener = this@AllServicesFragment
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // The flow is scoped to the activity, so other screens sharing it can ask this one
                // to reload; only true values do.
                searchViewModel.flow.collectLatest { startSync ->
                    if (startSync) {
                        servicesViewModel.loadServices()
                    }
                }
            }
        }
    }

    // Resets the status bar from the card colour set in onViewCreated to the window background
    // colour, hands the back press to the activity, and clears the stored search query; it always
    // returns true.
    override fun shouldFinishOnBack(): Boolean {
        val activity = requireActivity()
        val isDarkTheme = themeManager.isDarkTheme()
        activity.setStatusBarColor(isDarkTheme, requireContext().resolveColor(ThemeAttributeIds.windowBackground))
        (activity as? DashboardActivity)?.handleBack()
        DashboardAnalytics.clearSearchQuery()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Through onFragmentAttached, every MessageDialog attached to the child fragment manager,
        // including one restored after recreation, gets this fragment as its action listener.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts once per fragment instance, not once per view.
        servicesViewModel.loadServices()
        // A click opens the service through onServiceSelected, while a long press goes to
        // onServiceClick, which asks the view model for the action menu.
        servicesAdapter = ServiceAdapter(
            onServiceClick = ::onServiceSelected,
            onServiceLongClick = ::onServiceClick,
            onViewClick = ::onCategoryClick,
            useAppLogo = themeManager.isDarkTheme(),
            highlightColor = requireContext().getColorRes(ColorResources.red_primary_dark),
            cardRadius = null
        ).apply { setSpanCount(servicesViewModel.getColumnCount()) }

        val args = arguments
        argSearchIsOpen = args?.getBoolean(ARG_SEARCH_IS_OPEN)
        // Paired with removeListener in onDestroy.
        subscriptionService.addListener(subscriptionListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionService.removeListener(subscriptionListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the call in onStop that passes the same listener.
        syncService.update(Service2.AllServices, syncListener)
    }

    override fun onStop() {
        // Runs before super.onStop; the popup dismissal after it swallows any exception that
        // dismissing throws.
        syncService.replace(Service2.AllServices, syncListener)
        super.onStop()
        try {
            popupMenu?.dismiss()
        } catch (_: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isDarkTheme = themeManager.isDarkTheme()
        requireActivity().setStatusBarCardColor(isDarkTheme)
    }


    fun setupToolbarMenu(toolbar: Toolbar) {
        // Search menu item; typed queries are debounced below before filtering
        toolbar.menu.setupSearchMenuItem(
            context = requireContext(),
            expand = argSearchIsOpen ?: false,
            watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke overwrites the flow value, and only the value left after
                    // SEARCH_DEBOUNCE_MS of quiet reaches the collector.
                    searchQueryFlow.value = s.toString().removeZwnj()
                }
            },
            toolbar = toolbar,
        )
        activity?.invalidateOptionsMenu()
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                searchQueryFlow
                    .debounce(SEARCH_DEBOUNCE_MS)
                    .distinctUntilChanged()
                    .collect { query ->
                        if (query == searchQuery) return@collect
                        servicesAdapter?.filter(query)
                        rootLayout.beginAutoTransition()
                        // Category chips are shown only while the query is blank.
                        tagHeaderGroup.setVisibleOrInvisible(query.isBlank())
                        DashboardAnalytics.trackSearchSubmitted(query)
                        searchQuery = query
                    }
            }
        }
    }

    fun renderTagChips() {
        // Chips are rebuilt from scratch each time, so repeated service lists do not duplicate
        // them.
        tagChipGroup.removeAllViews()
        tags.forEach { serviceTag ->
            (layoutInflater.inflate(LayoutRes.ap_chip_layout, null, false) as? Chip)?.let {
                it.isChecked = serviceTag.isChecked
                it.text = serviceTag.name
                // The chip id is the tag's id, which onTagCheckedChanged uses both to find the
                // grid header and to index tags.
                it.id = serviceTag.id
                tagChipGroup.addView(it)
            }
        }
        scheduleTagScrollReset()
    }


    // The title's visibility serves as the expansion state that updateTagExpansion flips.
    fun isTagsExpanded(): Boolean = tagTitleTextview.isVisible

    fun openCategoryScreen(syncId: String) {
        // A blank id is ignored, and nothing opens.
        if (syncId.isNotBlank()) {
            navigateToDestinationSafely(
                destinationId = ViewIds.action_allServicesFragment_to_categoryFragment,
                args = Bundle().apply { putString(ARG_CATEGORY_SYNC_ID, syncId) }
            )
        }
    }

    fun onServiceOpened(service: Service) {
        DashboardAnalytics.trackSearchResults(service)
    }

    private fun onExpandClick(button: View) {
        // Reports the state the click is about to switch to.
        DashboardAnalytics.trackOpenCloseAction(isTagsExpanded().not())
        updateTagExpansion(isTagsExpanded(), true)
    }

    private fun onTagCheckedChanged(chipGroup: ChipGroup, ids: List<Int>) {
        // Clearing the check at the end delivers an empty selection, which returns here with no
        // further work.
        if (ids.isEmpty()) return
        val id = ids[0]
        // While the title is showing, the strip is first switched to its other state without the
        // scroll reset, and then the chosen chip is scrolled into view.
        if (isTagsExpanded()) {
            updateTagExpansion(true, false)
            chipGroup.findViewById<Chip>(id)?.let { chip ->
                scrollToTag(chip)
            }
        }
        // Posted so the grid scroll runs after the current layout pass; if the adapter finds no
        // header, nothing scrolls.
        servicesAdapter?.findHeaderPosition(id)?.let { position ->
            recyclerView.post {
                scrollToPosition(position)
            }
        }
        // Looks up the tag by position, using the chip id as the index.
        DashboardAnalytics.trackShortcutCreated(tags[id])
        // Unchecking makes each chip behave as a one-shot button, so tapping the same category
        // again fires the listener again.
        chipGroup.clearCheck()
    }

    private fun scrollToPosition(
        position: Int,
    ) {
        smoothScrollToPosition(recyclerView, position, speed = 50F)
    }

    private fun onServiceClick(view: View, service: Service) {
        servicesViewModel.showServiceActions(view, service)
        rootLayout.hideSoftKeyboard()
    }

    private fun onServiceSelected(service: Service, serviceCategoryName: String) {
        // Example: with an empty query and category "Bills", the event is ALL_SERVICES labelled
        // "Bills"; with the query "tax", it is SEARCH labelled "tax".
        val type = if (searchQuery.isEmpty()) AnalyticMethodType.ALL_SERVICES
        else AnalyticMethodType.SEARCH
        DashboardAnalytics.trackServiceOpenedWithBadge(type, searchQuery.ifEmpty { serviceCategoryName }, service.badge)
        onServiceOpened(service)
        actionDispatcherService.showServiceState(activity, service)
        rootLayout.hideSoftKeyboard()
    }

    private fun onCategoryClick(syncId: String, categoryTitle: String?, title: String) {
        val type = if (searchQuery.isEmpty()) AnalyticMethodType.ALL_SERVICES
        else AnalyticMethodType.SEARCH
        DashboardAnalytics.trackServiceOpenedWithBadge(type, searchQuery.ifEmpty { title })

        // A non-blank categoryTitle is dispatched as a deep link first; a blank one opens the
        // category screen directly.
        if (categoryTitle.isNullOrBlank()) {
            openCategoryScreen(syncId)
        } else {
            // dispatch runs off the main thread, and comparing its result with true counts a null
            // result as not handled.
            lifecycleScope.launch(Dispatchers.IO) {
                val handled = messageService.dispatch(
                    categoryTitle,
                    requireActivity(),
                    SourceType.DEEP_LINK,
                    true
                ) == true
                // Fall back to the category screen when the link was not handled
                if (!handled) {
                    // Switches back to the main thread because navigation works on the fragment
                    // and its views.
                    withContext(Dispatchers.Main) {
                        openCategoryScreen(syncId)
                    }
                }
            }
        }

    }


    private fun navigateBack() {
        // Goes through the activity's back dispatcher, so any registered back callbacks run as
        // they would for a system back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun scrollToTag(destinationView: View) {
        // Runs 300 ms after posting, the same delay that scheduleTagScrollReset uses.
        tagScrollView.postDelayed(
            {
                scrollChipIntoView(destinationView, tagScrollView)
            }, 300L
        )
    }

    fun scheduleTagScrollReset() {
        tagScrollView.postDelayed(
            {
                scrollTagsToStart(tagScrollView)
            }, 300L
        )
    }

    private fun scrollChipIntoView(
        chip: View,
        scroll: HorizontalScrollView
    ) {
        // In RTL the chip is shifted by half the screen width
        val rtlOffset =
            if (scroll.isRtl)
                requireContext().resources.displayMetrics.widthPixels / 2
            else
                0

        // Example: on a 1080-pixel-wide RTL screen, a chip whose left edge is at 2000 scrolls to
        // 1460; in LTR it scrolls to 2000.
        val targetX = chip.left - rtlOffset
        scroll.smoothScrollTo(targetX, 0)
    }


    private fun scrollTagsToStart(scrollView: HorizontalScrollView) {
        // Smooth scrolling is turned off so fullScroll jumps instead of animating, then turned
        // back on for later smooth scrolls such as scrollChipIntoView.
        scrollView.isSmoothScrollingEnabled = false

        scrollView.fullScroll(
            if (scrollView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                View.FOCUS_RIGHT
            } else {
                View.FOCUS_LEFT
            }
        )
        scrollView.isSmoothScrollingEnabled = true
    }


    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        // Other child fragments, such as the favorites bottom sheet, are ignored.
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // Only the load-error dialog is acted on: the first button retries loading and the second
        // leaves the screen; every action is still reported as handled by returning true.
        when (actionId) {
            ViewIds.dialogAction1Btn -> {
                when (dialog.tag) {
                    TAG_DIALOG_ERROR_GET_ALL_SERVICES -> {
                        servicesViewModel.loadServices()
                    }
                }
            }

            ViewIds.dialogAction2Btn -> {
                when (dialog.tag) {
                    TAG_DIALOG_ERROR_GET_ALL_SERVICES -> {
                        navigateBack()
                    }
                }
            }
        }

        return true
    }

    companion object {

        private const val ARG_SEARCH_IS_OPEN = "arg_search_is_open"
        private const val ARG_CATEGORY_SYNC_ID = "extra_category_sync_id"
        private const val TAG_DIALOG_ERROR_GET_ALL_SERVICES = "error_dialog_get_all_services"
        private const val TAG_FAVORITE_EDIT_BOTTOM_SHEET = "FavoriteEditBottomSheetTag"

        /**
         * Wait after the last keystroke before a query is applied.
         */
        private const val SEARCH_DEBOUNCE_MS = 300L

    }

}
