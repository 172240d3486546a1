/*
 * Home dashboard screen. A DashboardAdapter is built once in onCreate, with callbacks that send
 * tile, banner, category and favorite clicks to navigation and tracking helpers, and it is
 * attached to the recycler in onViewCreated. The observers then push view model output into that
 * adapter and into the favorites view: favorites, banner slots, category grids and slide updates.
 * editDialogShown is shared by the edit-dialog, tab-state and deferred-command paths to decide
 * whether the tour prompt or services onboarding may appear. The scroll fields are written by the
 * scroll listener and read in onStop to log scroll depth once per reached bucket.
 */
package ir.welvotra.android.apdashboard.presentation.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import app.base.LanguageManager

import hub.CustomerSupportHub
import hub.RepeatTransactionHub
import hub.ScreenNameTracker

import di.module.SettingsStore as PreferenceStore

import tracking.TrackingEvent

import dashboard.BaseDashboardFragment
import dashboard.DashboardAdapter
import dashboard.DashboardTracking
import dashboard.TourPromptDialog

import ir.welvotra.android.apdashboard.domain.model.ServiceData
import ir.welvotra.android.apdashboard.domain.model.CategoryItem
import ir.welvotra.android.apdashboard.presentation.dashboard_activity.ApDashboardActivity
import ir.welvotra.android.apdashboard.presentation.dashboard_activity.Place
import ir.welvotra.android.apdashboard.presentation.favorites.FavoritesSharedViewModel
import ir.welvotra.android.apdashboard.presentation.widget.FavoriteView
import ir.welvotra.android.apdashboard.presentation.widget.HomeToolbar
import ir.welvotra.android.appayment.core.base.SourceType
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName

import tour.TourDialogFragment

import category.CategoryTracking

import reflection.ClassResolver as AppNavigation

import app.dialog2.MessageDialog as AlertDialogFragment

import service.ServiceNavigator

import util.GridCalculator
import util.launchActivity

import com.dorlerio.aspardproject.app.R

import banner.OfferItemClickData
import command.CommandService
import ui.theme.ThemeController as ThemeManager
import feature.DashboardCommand
import callback.DeferredAction

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@CustomerSupportMarker("f46")
class HomeFragment : BaseDashboardFragment(R.layout.fragment_home, true), HomeToolbar.HomeToolbarListener {

    /**
     * Assigned in initViews, so only valid between onViewCreated and view destruction.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var favoriteView: FavoriteView
    /**
     * Created in onCreate, before any view exists, and reattached to each new recycler in
     * setupRecyclerView.
     */
    lateinit var adapter: DashboardAdapter
    /**
     * Upper bound of the last reported scroll bucket. It goes back to 0 whenever the list is seen
     * at the top, so buckets can be logged again.
     */
    private var lastScrollPercent = 0f
    private var scrollPercent = 0f
    /**
     * Set by the first back press and cleared DELAY_BACK_PRESS_RESET milliseconds later by
     * resetBackPressedFlag.
     */
    private var backPressedOnce = false
    /**
     * Becomes true once the edit dialog is shown, and from then on stops the tour prompt and
     * services onboarding from the tab-state and deferred-command paths.
     */
    private var editDialogShown = false

    @Inject
    lateinit var themeManager: ThemeManager
    @Inject
    lateinit var appNavigation: AppNavigation

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var commandService: CommandService

    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Scoped to the activity, so the favorites-changed signal is shared with other fragments
     * hosted by the same activity.
     */
    private val favoritesViewModel: FavoritesSharedViewModel by activityViewModels()

    //region LiveData / Flow Observers
    override fun observeViewModels() {
        // Each observer is started once; those wrapped in repeatOnLifecycle stop collecting on
        // stop and start again on every start.
        observeFavoritesFlow()
        observeBannersFlow()
        observeCategoriesFlow()
        observeFavoritesRefreshSignal()
        observeLoadingFlag()
        observeSlideState()
        observeNavigationCommands()
        observeTabState()
    }

    private fun observeFavoritesFlow() {
        lifecycleScope.d {
            homeViewModel.favorites.collectLatest {
                // Replaces the adapter's service list with every emission; collectLatest drops a
                // pending update when a newer list arrives.
                adapter.setServices(it)
                recyclerView.post { recyclerView.m1(0) }
            }
        }
    }

    private fun observeBannersFlow() {
        // Banner flow (dynamic update)
        lifecycleScope.d {
            homeViewModel.banners.collectLatest {
                // An emission is applied only when it carries items and a real slot. An empty or
                // null item list, or adapterPosition -1, leaves the current banner content in
                // place.
                if (!it.items.isNullOrEmpty()) {
                    (recyclerView.adapter as? DashboardAdapter)?.let { adapter ->
                        if (it.adapterPosition != -1) {
                            adapter.updateItemsAt(it.adapterPosition, it.items)
                        }
                    }
                }
            }
        }
    }

    private fun observeCategoriesFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Empty results are ignored, so the favorites grid keeps its previous items rather
                // than being cleared.
                homeViewModel.services.collectLatest { result ->
                    if (result.isNotEmpty()) {
                        // The column count comes from the view model each time, so the grid layout
                        // follows the current setting on every refresh.
                        favoriteView.showItems(
                            result,
                            themeManager.currentTheme(),
                            homeViewModel.getColumnCount()
                        )
                        (recyclerView.adapter as? DashboardAdapter)?.notifyDataChanged()
                    }
                }
            }
        }
    }

    private fun observeFavoritesRefreshSignal() {
        lifecycleScope.d {
            favoritesViewModel.favoritesChanged().collectLatest {
                // Only a true signal reloads favorites; false emissions are ignored.
                if (it) homeViewModel.loadFavorites()
            }
        }
    }

    private fun observeLoadingFlag() {
        homeViewModel.loading.observe(viewLifecycleOwner, ::onFlagChanged)
    }

    private fun observeSlideState() {
        homeViewModel.slideState.observe(viewLifecycleOwner, ::handleFavoriteUpdate)
    }

    private fun observeNavigationCommands() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.navigation.collectLatest { event ->
                    event.getContentIfNotHandled()?.let { handleCommand(it) }
                }
            }
        }
    }

    private fun observeTabState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.tabState.collectLatest { event ->
                    event.getContentIfNotHandled()?.let {
                        // A true tab state with no edit dialog shown leads to one of two paths. If
                        // the tour is due, the prompt is shown and its completion marks the tour
                        // done and then opens onboarding. Otherwise onboarding opens at once.
                        if (it) {
                            if (homeViewModel.shouldShowTour() && !editDialogShown) {
                                TourPromptDialog(this@HomeFragment) {
                                    homeViewModel.onTourComplete()
                                    homeViewModel.showServicesOnBoarding()
                                }.show()
                            } else if (!homeViewModel.shouldShowTour() && !editDialogShown) {
                                homeViewModel.showServicesOnBoarding()
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion

    //region Lifecycle
    override fun onViewCreated(view: View) {
        initViews(view)
        setupRecyclerView()
        setupToolbar(view)
        // Runs after the recycler and toolbar are set up and may set editDialogShown, which later
        // tab events read.
        handleEditDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the adapter is built, which then reads the current language and column
        // count from the same sources.
        homeViewModel.onLanguageChanged()

        // Item size is computed only when a context is attached; otherwise null is passed. The
        // last callback lets the adapter ask whether a service id is already in the favorites
        // view.
        adapter = DashboardAdapter(
            themeManager.currentTheme(),
            homeViewModel.isApsanCreditActive,
            languageManager.currentLanguage,
            context?.let { GridCalculator.calculateItemSize(it, homeViewModel.getColumnCount()) },
            { pos, size -> homeViewModel.loadBanners(pos, size) },
            { handleWalletClick() },
            { handleCreditClick() },
            { openService(it) },
            { isTopBanner, offerItemClickData -> onClickBanner(isTopBanner, offerItemClickData) },
            { openCategory(it) },
            { handleDiscoverClick() },
            { showAllCategories() },
            { handleRepeatClicked(it) },
            { id -> favoriteView.containsService(id) }
        ).apply { setColumnCount(homeViewModel.getColumnCount()) }

        // The same callback instance must be passed to unregister in onDestroy.
        commandService.register(WEIGHT_CMD_SHOW_TOUR, scrollCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same scrollCallback instance that onCreate registered. The property is
        // initialized during construction, before onCreate runs, even though it is declared at the
        // end of the class.
        commandService.unregister(WEIGHT_CMD_SHOW_TOUR, scrollCallback)
    }

    override fun onStart() {
        super.onStart()
        ScreenNameTracker.get().setScreenName("SN_DASHBOARD_HOME_FRAGMENT")
    }

    override fun onStop() {
        // Scroll depth and banner impressions are reported each time the screen stops, before the
        // superclass call.
        reportScrollProgress()
        DashboardTracking.reportBannerImpressions("dashboard_top_banner")
        DashboardTracking.reportBannerImpressions("dashboard_bot_banner")
        super.onStop()
    }
    //endregion

    //region UI Helpers
    private fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.home_recycler)
        favoriteView = view.findViewById(R.id.favorites_view)
    }

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.l(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // The percentage is recomputed on every scroll-state change, so idle, dragging and
                // settling all update it.
                updateScrollPercent(rv)
            }
        })
    }

    private fun setupToolbar(view: View) {
        view.findViewById<HomeToolbar>(R.id.home_toolbar).setListener(this)
    }

    override fun setupFavorites() {
        favoriteView.setOnFavoriteItemClick { ServiceNavigator.openService(activity, it, SourceType.FAVORITE) }
        // With design enabled, favorites editing opens directly. Otherwise a cancelable
        // confirmation dialog is shown, and confirming it opens editing through the dialog's own
        // activity.
        favoriteView.setEditFavoriteClick { items, isDesignEnabled ->
            if (isDesignEnabled) {
                (activity as? ApDashboardActivity)?.showFavorites(items)
            } else {
                val message = getString(R.string.ap_dashboard_alert_edit_favorite_text)
                val fragment = AlertDialogFragment.newInstance(
                    3,
                    getString(R.string.ap_general_attention),
                    message,
                    getString(R.string.ap_general_confirm),
                    getString(R.string.ap_general_cancel),
                    cancelable = true
                )
                fragment.setOnConfirmClick {
                    (fragment.activity as? ApDashboardActivity)?.showFavorites(items)
                }
                fragment.show(childFragmentManager, "edit")
            }
        }
    }

    private fun handleEditDialog() {
        // The tour dialog is shown only when design is disabled. Its dismissal is meant to lead to
        // onEditDialogDismissed, which may show the tour prompt.
        if (!homeViewModel.isDesignEnabled) {
            val ft = TourDialogFragment().apply {
                dialog?.setOnDismissListener { onEditDialogDismissed(it) }
            }
            ft.show(parentFragmentManager, "")
            editDialogShown = true
        }
    }

    private fun handleCommand(command: DashboardCommand) {
        // A VOICE_CALL command starts a separate activity and returns; every other feature pops
        // the back stack and navigates through the view model.
        if (command.feature == FeaturesName.VOICE_CALL) {
            val intent = Intent(requireActivity(), appNavigation.resolveClass(-1029))
            requireActivity().startActivity(intent)
            return
        }
        homeViewModel.popBackStackAndNavigate()
    }
    //endregion

    //region Navigation Click Handlers
    override fun onBarcodeClicked() {
        val intent = Intent(context, appNavigation.resolveClass(-1015))
        startActivity(intent)

        // Tracks the tap with the wallet balance title as its label and the toolbar as the place.
        TrackingEvent(preference).track(
            -10,
            getString(R.string.payment_wallet_balance_title),
            place = Place.HOME_TOOLBAR
        )
    }

    override fun onSearchClicked() {
        (activity as? ApDashboardActivity)?.launchSearchFragment(isFromToolbar = true)
        TrackingEvent.trackTap(Place.HOME_TOOLBAR)
    }

    override fun onDrawerClicked() {
        (activity as? ApDashboardActivity)
            ?.toggleDrawer()
        DashboardTracking.logPlaceTap(Place.HOME_TOOLBAR)
    }

    private fun handleRepeatClicked(index: Int) {
        RepeatTransactionHub.get().repeat(index, requireActivity())
        TrackingEvent(preference).track(
            -9,
            getString(R.string.ap_dashboard_transactions_repeat_title),
            place = Place.HOME_WIDGET
        )
    }

    private fun handleWalletClick() {
        // The activity is only launched when one is attached, but the tap is tracked either way.
        activity?.let {
            val intent = Intent(context, appNavigation.resolveClass(-1008))
            it.launchActivity(intent)
        }
        TrackingEvent(preference).track(
            -8,
            getString(R.string.ap_general_wallet),
            place = Place.HOME_TILE
        )
    }

    private fun handleDiscoverClick() {
        (activity as? ApDashboardActivity)?.launchSearchFragment()
    }

    private fun showAllCategories() {
        (activity as? ApDashboardActivity)?.showAllCategories()
        TrackingEvent.trackView(Place.HOME_WIDGET)
    }

    private fun handleCreditClick() {
        val webActivityClass = appNavigation.resolveClass(-1018)
        val intent = Intent(context, webActivityClass)
        // Extras configure the launched screen: title, activity key, host type and zoom turned
        // off.
        val bundle = Bundle().apply {
            putInt("help_id", 0)
            putString("page_title", getString(R.string.hybrid_apsan_credit_title))
            putString("activity", "ap_credit")
            putInt("hostType", 1)
            putBoolean("zoom", false)
        }
        intent.putExtras(bundle)

        activity?.let {
            it.launchActivity(intent)
        }
        TrackingEvent(preference).track(
            -11,
            getString(R.string.ap_general_tally),
            place = Place.HOME_TILE
        )
    }
    //endregion

    //region Scroll Tracking
    private fun updateScrollPercent(v: RecyclerView) {
        try {
            // A zero offset means the list is at the top, which resets the reported bucket so
            // depths can be logged again on a later scroll.
            val scrollY = v.computeVerticalScrollOffset()
            if (scrollY == 0) lastScrollPercent = 0f

            val scrollExtent = v.computeVerticalScrollExtent()
            val scrollRange = v.computeVerticalScrollRange()
            // Offset as a share of the scrollable distance. For example, offset 500 with range
            // 3000 and extent 1000 gives 100 * 500 / 2000 = 25.
            val rawPercent = 100f * scrollY / (scrollRange - scrollExtent)

            scrollPercent = rawPercent
        } catch (e: Exception) {
        }
    }

    /**
     * Logs at most one depth per call, and only when the current percent exceeds the stored bound.
     * That bound is then raised to the top of the reported bucket. For example, at 60 with a bound
     * of 0, Beyond50 is logged and the bound becomes 75, so a later stop at 70 logs nothing, while
     * 80 logs Beyond75.
     */
    fun reportScrollProgress() {
        with(DashboardTracking) {
            if (scrollPercent > lastScrollPercent) {
                when {
                    scrollPercent == 100f -> {
                        logScrollDepth(DashboardTracking.ScrollDepth.Complete)
                        lastScrollPercent = 100f
                    }

                    scrollPercent > 75 -> {
                        logScrollDepth(DashboardTracking.ScrollDepth.Beyond75)
                        lastScrollPercent = 99f
                    }

                    scrollPercent > 50 -> {
                        logScrollDepth(DashboardTracking.ScrollDepth.Beyond50)
                        lastScrollPercent = 75f
                    }

                    scrollPercent > 25 -> {
                        logScrollDepth(DashboardTracking.ScrollDepth.Beyond25)
                        lastScrollPercent = 50f
                    }

                    else -> {
                        // Below 26 percent nothing is logged, but the bound moves to 25 so the
                        // same position is not checked again.
                        lastScrollPercent = 25f
                    }
                }
            }
        }
    }
    //endregion

    //region Miscellaneous
    override fun handleBackPress() {
        // An open drawer takes priority: the press only closes it and does not count toward
        // exiting.
        if ((activity as? ApDashboardActivity)?.isDrawerOpen() == true) {
            (activity as? ApDashboardActivity)?.toggleDrawer()
        } else {
            // A second press within 2000 ms of the first finishes the activity; otherwise the
            // first press shows a hint and starts the reset timer.
            if (backPressedOnce) {
                activity?.finish()
            } else {
                backPressedOnce = true
                Toast.makeText(activity, R.string.otp_press_back_again_to_quit, Toast.LENGTH_SHORT).show()

                Handler(Looper.getMainLooper()).postDelayed({ resetBackPressedFlag() }, DELAY_BACK_PRESS_RESET)
            }
        }
    }

    private fun onEditDialogDismissed(dialog: DialogInterface) {
        // After the edit dialog closes, the tour prompt appears only if the tour is still due.
        // Completing it follows the same steps as the tab-state path.
        if (homeViewModel.shouldShowTour()) {
            TourPromptDialog(this) {
                homeViewModel.onTourComplete()
                homeViewModel.showServicesOnBoarding()
            }.show()
        }
    }

    private fun handleFavoriteUpdate(it: Pair<Boolean, Boolean>?) {
        it ?: return

        // The pair is forwarded to the adapter only when its second value is true; a null or
        // false-second update is dropped.
        if (it.second) {
            adapter.updateFavorite(it)
        }
    }

    private fun onFlagChanged(value: Boolean?) {
        value ?: return
    }

    private fun resetBackPressedFlag() {
        backPressedOnce = false
    }

    private fun openService(serviceData: ServiceData) {
        ServiceNavigator.openService(activity, serviceData)
    }

    private fun openCategory(categoryItem: CategoryItem) {
        (activity as? ApDashboardActivity)
            ?.launchSearchFragment(categoryItem.syncId)
        CategoryTracking.logCategoryClick(categoryItem.name, categoryItem.id)
    }

    private fun onClickBanner(isTopBanner: Boolean, offerItemClickData: OfferItemClickData) {
        // When a support handler exists, the trimmed banner link is launched with it. If no
        // activity is attached, the method returns early and the click is not logged.
        CustomerSupportHub.handler()?.let { launcher ->
            activity?.let {
                launcher.launch(it, offerItemClickData.link.trim())
            } ?: return
        }
        // The logged link is trimmed the same way as the launched one.
        DashboardTracking.logBannerClick(
            offerItemClickData.id,
            offerItemClickData.link.trim(),
            languageManager.languageCode(),
            isTopBanner
        )
    }

    private fun showDeferredDialog() {
        // Run through scrollCallback when the registered command fires. It opens onboarding only
        // when no tour is due and the edit dialog has not been shown.
        if (!homeViewModel.shouldShowTour() && !editDialogShown) {
            homeViewModel.showServicesOnBoarding()
        }
    }

    private val scrollCallback = DeferredAction { showDeferredDialog() }
    //endregion

    companion object {
        private const val DELAY_BACK_PRESS_RESET = 2_000L
        private const val WEIGHT_CMD_SHOW_TOUR = 8590L
    }
}
