/*
 * Holds the home dashboard's screen state and turns UI input into state changes and one-shot
 * actions. Home content and drawer content live in two separate mutable flows. Loaders and click
 * handlers receive these flows or the action channel and write into them. state2 merges both flows
 * with the favorites flow and a computed top-padding map. Screen input arrives through onEvent for
 * the drawer and onAction for the home screen, and most branches launch a coroutine. A section
 * load runs in a fixed order: processIntent clears the state, fetches sections under a mutex,
 * stores them and then starts a loader for each section type.
 */
package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.config5.ConfigStore
import ads.banner.BannerLoader
import ads.banner.DrawerViewModel
import ads.banner.HomeAnnouncementManager
import ads.banner.LocationSyncManager
import ads.banner.PushNotificationHandler
import ads.banner.RecentTransactionsViewModel
import ads.banner.ReminderWidgetHandler
import ads.banner.UpdateNoticeViewModel
import app.dashboard.drawer.DrawerAction2
import app.dashboard.drawer.DrawerEffect
import app.dashboard.drawer.DrawerUiState
import app.featureflags.FeatureFlagSource
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.core.ads.domain.model.LinkType
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.domain.model.DashboardSectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import notifier.OperatorNotifier
import app.resources5.StringResources
import app.lifecycle2.ApiResult
import dashboard.model.DashboardSection
import dashboard.model.UpdateNoticeState
import ip.restriction.ApiVersion
import dashboard.service.ServiceRepository
import app.dashboard6.HomeUiState
import app.base.getFormattedString
import app.analytics.AnalyticsTracker
import app.dashboard4.ActionCallback
import app.dashboard4.GetDashboardSectionsUseCase
import ir.welvotra.android.core.sync.domain.model.RequestMode
import androidx.compose.ui.unit.dp
import app.dashboard4.SuspendFetcher
import app.dashboard4.SuspendRefresher
import app.dashboard4.VoidCallback
import app.dashboard4.VoidCallbackAlt
import app.base.asString
import app.dashboard6.TopPaddingDependenciesData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The constructor parameters without val are used only while the object is built. The two operator
 * callbacks go to the init block, and the others are passed to the HomeViewModel constructor
 * together with the dispatcher. This class also keeps the dispatcher for its own background
 * launches.
 */
class HomeViewModel2(
    private val getDashboardSectionsUseCase: GetDashboardSectionsUseCase,
    private val checkAppAttestationUseCase: SuspendFetcher,
    private val deleteFavoriteCacheUseCase: ActionCallback,
    private val drawerDelegate: DrawerViewModel,
    private val introductionStateDelegate: HomeAnnouncementManager,
    private val bannerDelegate: BannerLoader,
    private val widgetDelegate: ReminderWidgetHandler,
    private val transactionDelegate: RecentTransactionsViewModel,
    private val intentDelegate: PushNotificationHandler,
    private val updateDelegate: UpdateNoticeViewModel,
    private val locationDelegate: LocationSyncManager,
    private val appearanceService: ConfigStore,
    private val dispatcher: CoroutineDispatcher,
    syncUserMobileOperatorUseCase: VoidCallback,
    updateUserMobileOperatorUseCase: VoidCallbackAlt,
    shortcutService: ServiceRepository,
    getFavoriteServicesUseCase: SuspendRefresher,
    featureService: FeatureFlagSource
) : HomeViewModel(getFavoriteServicesUseCase, featureService, shortcutService, dispatcher) {

    /**
     * Serializes the dashboard fetches in processIntent. Overlapping resume or refresh calls
     * therefore apply their section results one after another instead of interleaving their writes
     * to homeState.
     */
    private val mutex2 = Mutex()
    /**
     * Single source of home content, and the delegates receive this flow and write into it
     * directly. The starting column count is read once from the appearance config here; later
     * changes are picked up only through ColumnCountRequest.
     */
    private val homeState = MutableStateFlow(
        HomeUiState(columnCount = appearanceService.current().column)
    )
    /**
     * Drawer state, kept apart from homeState. The drawer handlers, the update notice check and
     * connectivity changes write to it, and state2 copies it into drawerState.
     */
    private val sheetState = MutableStateFlow(DrawerUiState())

    /**
     * Emits again whenever any of the four sources emits. The fourth source is a projection of the
     * four fields that decide padding, and it emits only when one of those fields changes. Each
     * emission rebuilds the padding map and turns every integer into dp. Sharing starts eagerly,
     * and until all four sources have emitted once, readers see the raw homeState value without
     * favorites, padding or drawer state.
     */
    val state2: StateFlow<HomeUiState> =
        combine(
            homeState.asStateFlow(),
            sheetState.asStateFlow(),
            favoriteServices,
            homeState
                .asStateFlow()
                .map { TopPaddingDependenciesData(it.sections, it.widgets, it.recentTransactions, it.updateState) }
                .distinctUntilChanged()
        ) { hs: HomeUiState, ds: DrawerUiState, favorites, dep ->
            hs.copy(
                favoriteServices = favorites,
                sectionTopPaddingMap = buildSectionMap(
                    sections = dep.sections,
                    widgets = dep.widgets,
                    recentTransactions = dep.recentTransactions,
                    updateState = dep.updateState
                ).mapValues { it.value.dp },
                drawerState = ds
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, homeState.value)

    /**
     * Channel() uses rendezvous capacity, so each send suspends until a collector of actionFlow
     * takes the value. receiveAsFlow hands each action to only one collector. The delegates and
     * the nested helper classes also send here.
     */
    private val _actionNavigation = Channel<HomeAction>()
    val actionFlow = _actionNavigation.receiveAsFlow()

    /**
     * Carries drawer side effects, such as RefreshHome after a column change, with the same
     * rendezvous and single-receiver behaviour as the action channel.
     */
    private val _eventNavigation = Channel<DrawerEffect>()
    val eventFlow = _eventNavigation.receiveAsFlow()

    /**
     * The init block runs after every property above it is initialized, so the channels and flows
     * it uses already exist.
     */
    init {
        // Starts the update notice check as soon as the view model is created.
        observeUpdates()

        // sync the user's mobile operator
        viewModelScope.launch(dispatcher) {
            // Both callbacks run in one coroutine on the injected dispatcher, so the sync step
            // finishes before the update step starts.
            ResumeActionsLambda(syncUserMobileOperatorUseCase, updateUserMobileOperatorUseCase).invoke()
        }
    }

    // ── Event routing ────────────────────────────────────────────────────────

    fun onEvent(event: DrawerAction2) {
        // Every branch except InitializeDrawer launches in viewModelScope, so the caller returns
        // at once and results arrive through sheetState, homeState or the two channels.
        when (event) {
            is DrawerAction2.OnClickDrawerItem ->
                viewModelScope.launch {
                    // A drawer item click gets both channels and homeState, so the drawer delegate
                    // can navigate, emit a drawer effect or change the home content. The event's
                    // isDark value is passed as isLogoVisible.
                    drawerDelegate.handleDrawerAction(
                        item = event.item,
                        isLogoVisible = event.isDark,
                        sideChannel = _actionNavigation,
                        channel = _eventNavigation,
                        flow = homeState
                    )
                }
            is DrawerAction2.OnProfileClick ->
                viewModelScope.launch {
                    drawerDelegate.handleHeaderClick(event.deeplink, _actionNavigation)
                }
            is DrawerAction2.OnKycClick ->
                viewModelScope.launch {
                    // A KYC click skips the delegate and forwards its deeplink as a message
                    // action.
                    _actionNavigation.send(HomeAction.HandleMessage(event.deeplink))
                }
            is DrawerAction2.OnRetryProfileClick ->
                viewModelScope.launch {
                    drawerDelegate.onProfileRefresh(sheetState)
                }
            is DrawerAction2.OnRetryScoreClick ->
                viewModelScope.launch {
                    drawerDelegate.onScoreRefresh(sheetState)
                }
            is DrawerAction2.OnUpdateClick ->
                viewModelScope.launch {
                    _actionNavigation.send(HomeAction.OpenExternalBrowser(event.url))
                }
            is DrawerAction2.OnThemeToggle ->
                viewModelScope.launch {
                    drawerDelegate.sendAppearanceConfig(_actionNavigation, event.isDarkTheme)
                }
            is DrawerAction2.InitializeDrawer ->
                with(drawerDelegate) {
                    // Re-enters onEvent first so that the profile load is launched.
                    // updateDrawerItems then runs directly on the caller's thread, because onEvent
                    // is not a suspend function.
                    this@HomeViewModel2.onEvent(DrawerAction2.OnFetchProfileData)
                    updateDrawerItems(event, sheetState)
                }
            DrawerAction2.OnFetchProfileData ->
                viewModelScope.launch {
                    drawerDelegate.loadProfileState(sheetState)
                }
            DrawerAction2.OnFetchScoreData ->
                viewModelScope.launch {
                    drawerDelegate.loadScoreState(sheetState)
                }
        }
    }

    // ── Operations ───────────────────────────────────────────────────────────

    fun checkAppAttestation() {
        viewModelScope.launch(dispatcher) {
            // The fetch result is discarded, so any effect of the attestation check happens inside
            // the fetcher.
            checkAppAttestationUseCase.fetch()
        }
    }

    fun observeUpdates() {
        viewModelScope.launch(dispatcher) {
            // This check writes into sheetState, the drawer state, not into homeState.
            updateDelegate.checkForUpdateNotice(sheetState)
        }
    }

    /**
     * Launches one coroutine per recognized section and does not wait for them, so the loaders may
     * finish in any order. Only the update section runs on the injected dispatcher; the others use
     * viewModelScope's own dispatcher. Banner sections go in one at a time, each as a one-element
     * list, and other section types start nothing. For example, two StaticBannerSection items plus
     * one RecentTransactionsSection start three coroutines.
     */
    fun handleSections(sections: List<DashboardSection>) {
        sections.forEach { section ->
            when (section) {
                is DashboardSection.UpdateSection ->
                    viewModelScope.launch(dispatcher) {
                        updateDelegate.refreshUpdateState(this@HomeViewModel2.homeState)
                    }
                is DashboardSection.RecentTransactionsSection ->
                    viewModelScope.launch {
                        transactionDelegate.loadRecentTransactions(homeState)
                    }
                is DashboardSection.ReminderWidgetSection ->
                    viewModelScope.launch {
                        widgetDelegate.refreshWidgets(homeState)
                    }
                is DashboardSection.DynamicBannerSection,
                is DashboardSection.StaticBannerSection,
                is DashboardSection.WebengageBannerSection ->
                    viewModelScope.launch {
                        bannerDelegate.processBanners(homeState, listOf(section))
                    }
                else -> Unit
            }
        }
    }

    /**
     * State is cleared and loading is set before the lock is taken. A call that waits on the mutex
     * therefore still blanks the screen immediately.
     */
    fun processIntent(intent: Intent?, onFinishedAction: Boolean) {
        onPageStarted()

        viewModelScope.launch {
            // The lock is held across the fetch and across the rendezvous sends below. A second
            // call waits until the UI has taken the first call's Dismiss or error action.
            mutex2.withLock {
                when (val result = getDashboardSectionsUseCase.getDashboardSections(RequestMode.DEFAULT)) {
                    is ApiResult.Success -> {
                        // A null or empty section list takes the error branch, with the generic
                        // message.
                        result.value?.takeIf { it.isNotEmpty() }?.let { list ->
                            updateSections(list)
                            handleSections(list)

                            if (onFinishedAction) {
                                // Intent dispatch runs in a separate coroutine outside the lock.
                                // Dismiss is therefore sent without waiting for whatever the push
                                // handler does with the action channel.
                                viewModelScope.launch {
                                    SendIntentLambda(this@HomeViewModel2, intent).invoke()
                                }
                            }

                            // Dismiss follows the start of the section loaders, not their
                            // completion.
                            _actionNavigation.send(HomeAction.Dismiss)
                        } ?: run {
                            // Sections are already empty from onPageStarted, so only the loading
                            // flag needs clearing.
                            homeState.update {
                                it.copy(loading = false)
                            }
                            _actionNavigation.send(
                                HomeAction.ShowDashboardError(
                                    errorMessage = getFormattedString(
                                        StringResources.ap_general_error_1002
                                    )
                                )
                            )
                        }
                    }

                    is ApiResult.Failure<*> -> {
                        // The failure value is used as the message only when it is a non-blank
                        // string. A value of "  " falls back to the generic error text.
                        homeState.update {
                            it.copy(loading = false)
                        }
                        _actionNavigation.send(
                            HomeAction.ShowDashboardError(
                                errorMessage = (result.value as String?)?.takeIf { it.isNotBlank() }
                                    ?: getFormattedString(StringResources.ap_general_error_1002)
                            )
                        )
                    }
                }
            }
        }
    }

    fun fetchSections(intent: Intent? = null, handleIntentActions: Boolean) {
        processIntent(intent, handleIntentActions)
        // Favorites load regardless of whether the section request succeeds, and they start right
        // after it is launched.
        loadFavoriteServices()
    }

    fun openLink(link: String, type: LinkType) {
        // Whitespace around the link is trimmed before the link is routed onto the action channel.
        val cleanUrl = link.trim()

        viewModelScope.launch {
            OpenLinkLambda(type, this@HomeViewModel2, cleanUrl).invoke()
        }
    }

    fun onPageResumed(intent: Intent?) {
        OperatorNotifier.getInstance().onResume()

        // A resume always reloads sections and favorites, and it lets intent actions run after a
        // successful load.
        fetchSections(intent, true)
        checkAppAttestation()
    }

    /**
     * Computes the top padding for each visible section, keyed by the section type plus its
     * position in the input list. Hidden sections get no entry and are skipped when deciding which
     * section counts as previous.
     */
    fun buildSectionMap(
        sections: List<DashboardSection>,
        widgets: List<*>,
        recentTransactions: List<*>,
        updateState: UpdateNoticeState
    ): Map<String, Int> {
        // Filter out sections that are conditionally hidden
        val visibleSections = sections.withIndex().filter { (_, section) ->
            when (section.type) {
                // Conditional sections count as visible only when they have content to show.
                DashboardSectionType.REMINDER_WIDGET -> widgets.isNotEmpty()
                DashboardSectionType.RECENT_TRANSACTIONS -> recentTransactions.isNotEmpty()
                DashboardSectionType.UPDATE -> updateState.updateNotice != null
                else -> true
            }
        }

        // index counts visible sections only, and originalIndex is the input position. Example:
        // [TOP_ICONS, REMINDER_WIDGET with no widgets, BANNER] gives TOP_ICONS_0 to 12 and
        // BANNER_2 to 4, because BANNER's previous visible section is TOP_ICONS.
        return visibleSections.mapIndexed { index, (originalIndex, section) ->
            val key = "${section.type}_$originalIndex"
            val value = when {
                // The first visible section gets 12 when it is TOP_ICONS and 4 for any other type.
                index == 0 -> when (section.type) {
                    DashboardSectionType.TOP_ICONS -> 12
                    else -> 4
                }

                else -> {
                    // Every later section's padding depends only on the type of the visible
                    // section before it.
                    val previous = visibleSections[index - 1].value
                    when (previous.type) {
                        DashboardSectionType.REMINDER_WIDGET,
                        DashboardSectionType.UPDATE,
                        DashboardSectionType.CREDIT -> 12
                        DashboardSectionType.DYNAMIC_BANNER,
                        DashboardSectionType.SYNC_BANNER,
                        DashboardSectionType.BANNER,
                        DashboardSectionType.WE_BANNER -> {

                            // Only a DynamicBannerSection supplies dimensions, taken from its
                            // first fallback banner. A missing width becomes "3" and a missing
                            // height becomes "1", and every other banner case is treated as 3 by
                            // 1.
                            val (w, h) = when (previous) {
                                is DashboardSection.DynamicBannerSection -> {
                                    previous.data.fallbackBanners.firstOrNull()?.let {
                                        Pair(it.width ?: "3", it.height ?: "1")
                                    } ?: Pair("3", "1")
                                }

                                else -> Pair("3", "1")
                            }

                            // Compares strings, not ratios. Width "3" and height "1" give 20,
                            // while "2" and "1", or "6" and "2", give 24.
                            if (Pair(w, h) == Pair("3", "1")) 20 else 24
                        }

                        // After recent transactions or AP_SHOP the padding is 24, and after any
                        // type not listed it is 4.
                        DashboardSectionType.RECENT_TRANSACTIONS,
                        DashboardSectionType.AP_SHOP -> 24

                        else -> 4
                    }
                }
            }

            key to value
        }.toMap()
    }

    /**
     * Logs a service opening with method HOME and service type NATIVE. The toolbar and
     * repeat-transaction paths pass fixed negative ids to it.
     */
    fun logServiceClick(serviceId: Int, serviceName: String, referrer: String, isDark: Boolean) {
        DashboardAnalytics.trackServiceOpenedSimple(
            serviceId,
            serviceName,
            AnalyticMethodType.HOME,
            referrer,
            AnalyticServiceType.NATIVE,
            isDark
        )
    }

    /**
     * Most branches launch a coroutine for a delegate or a send on the action channel, while
     * analytics calls run synchronously. Events not listed are ignored.
     */
    fun onAction(event: HomeEvent) {
        when (event) {
            is HomeEvent.ScreenResumed -> onPageResumed(event.intent)

            HomeEvent.RecentTransactionsRefresh -> {
                viewModelScope.launch {
                    transactionDelegate.loadRecentTransactions(homeState)
                }
            }

            is HomeEvent.ConnectivityChanged -> {
                // Connectivity is written to both states, so the home content and the drawer each
                // see it.
                homeState.update { it.copy(isConnected = event.connected) }
                sheetState.update { it.copy(isConnected = event.connected) }
            }

            HomeEvent.ColumnCountRequest -> {
                // Updates the state only when the configured column count differs from the stored
                // one. Example: stored 3 and config 4 set the state to 4 and send one RefreshHome;
                // a second request then does nothing.
                if (homeState.value.let {
                        it.columnCount != appearanceService.current().column
                    }) {
                    homeState.update {
                        it.copy(
                            columnCount = appearanceService.current().column
                        )
                    }

                    viewModelScope.launch {
                        _eventNavigation.send(DrawerEffect.RefreshHome)
                    }
                }
            }

            HomeEvent.Home -> {
                loadFavoriteServices()
            }

            is HomeEvent.HomeScreenShown -> {
                DashboardAnalytics.trackHomeScreenShown()
                DashboardAnalytics.trackDarkModeFlag(event.darkMode)
                // Uses the stored column count, which can lag the config until a
                // ColumnCountRequest arrives.
                DashboardAnalytics.trackIconLayoutSet(homeState.value.columnCount)
                AnalyticsTracker.logDesignSelection(
                    designVersion = ApiVersion.Version2.value,
                    theme = event.design,
                    columnCount = homeState.value.columnCount
                )
            }

            is HomeEvent.TrackEvent -> {
                // Blank text is not tracked.
                if (event.text.isNotBlank()) DashboardAnalytics.trackEvent(
                    event.text
                )
            }

            is HomeEvent.WalletBalanceClick -> {
                // Reports the wallet balance as a service click with a fixed id, a localized title
                // and the "Toolbar" referrer.
                logServiceClick(
                    -10,
                    getFormattedString(StringResources.ap_dashboard_wallet_balance_title),
                    "Toolbar",
                    event.isDark
                )
            }

            HomeEvent.ToolbarMenuClick -> {
                DashboardAnalytics.trackSideBarOpened(AnalyticMethodType.HOME_TOOLBAR)
            }

            HomeEvent.BotBannerShown -> {
                DashboardAnalytics.trackBotBannerShown()
            }

            HomeEvent.SyncLocation -> {
                viewModelScope.launch(dispatcher) {
                    locationDelegate.syncLocationIfEnabled()
                }
            }

            HomeEvent.SendLocation -> {
                viewModelScope.launch(dispatcher) {
                    locationDelegate.sendLocationIfAvailable()
                }
            }

            HomeEvent.GpsSheetDismissed -> {
                // Runs synchronously on the caller's thread, unlike the other location events.
                locationDelegate.markGpsBottomSheetShown()
            }

            is HomeEvent.RefreshState -> handleRefreshState(
                refresh = event.refresh,
                silent = event.silent
            )

            HomeEvent.ClearCacheClick -> {
                viewModelScope.launch {
                    _actionNavigation.send(HomeAction.ClearCache)
                }
            }

            is HomeEvent.TextSubmit -> {
                viewModelScope.launch {
                    _actionNavigation.send(HomeAction.HandleMessage(event.message))
                }
            }

            is HomeEvent.ShopDetailClick -> {
                openLink(event.shop.linkData.link, event.shop.linkData.type)
                DashboardAnalytics.trackShopClicked(
                    event.shop.id,
                    event.shop.name
                )
            }

            is HomeEvent.WidgetEvent -> {
                // Widget tracking runs synchronously, while the other widget events are launched.
                widgetDelegate.trackEvent(event)
            }

            is HomeEvent.ViewWidget -> {
                viewModelScope.launch {
                    widgetDelegate.viewWidget(event)
                }
            }

            is HomeEvent.WidgetDismiss -> {
                viewModelScope.launch {
                    // homeState is passed along so the widget delegate can change the shown
                    // widgets.
                    widgetDelegate.dismissWidget(event, homeState)
                }
            }

            is HomeEvent.WidgetClick -> {
                viewModelScope.launch {
                    widgetDelegate.handleClickAction(event, _actionNavigation)
                }
            }

            is HomeEvent.UpdateDataEvent -> {
                viewModelScope.launch {
                    updateDelegate.dismissUpdateNotice(event.notice, homeState)
                }
            }

            is HomeEvent.UpdateStatusEvent -> {
                viewModelScope.launch {
                    updateDelegate.emitUpdateEvent(event.notice, _actionNavigation)
                }
            }

            is HomeEvent.RemoveRecentTransaction -> {
                viewModelScope.launch {
                    // The delegate receives homeState along with the transaction id.
                    transactionDelegate.removeRecentTransaction(event.id, homeState)
                }
            }

            is HomeEvent.TransactionClick -> {
                viewModelScope.launch {
                    RepeatTransactionLambda(event, this@HomeViewModel2).invoke()
                }
            }

            is HomeEvent.BannerEvent -> bannerDelegate.reportBannerEvent(event)
            is HomeEvent.BannerTimerEvent ->
                viewModelScope.launch {
                    bannerDelegate.onBannerShown(event)
                }
            is HomeEvent.BannerViewEvent ->
                viewModelScope.launch {
                    bannerDelegate.onBannerTapped(event)
                }
            is HomeEvent.BannerClickEvent ->
                viewModelScope.launch {
                    bannerDelegate.handleBannerClick(event, _actionNavigation)
                }

            is HomeEvent.ClickEvent -> {
                viewModelScope.launch {
                    // The Refresh send is launched, so the tracking call below usually runs before
                    // the UI receives the action.
                    _actionNavigation.send(HomeAction.Refresh)
                }

                DashboardAnalytics.trackViewMoreServices(AnalyticMethodType.HOME_WIDGET)
            }

            is HomeEvent.ShowServiceActions -> {
                showServiceActions(event.view, event.service)
            }

            is HomeEvent.ServiceSelected -> {
                // The badge event is logged only when op is non-zero and place is non-null and
                // non-empty. The dispatch action is sent in every case.
                if (event.service.op != 0 && event.place.orEmpty().isNotEmpty()) {
                    DashboardAnalytics.trackServiceOpenedWithBadge(
                        AnalyticMethodType.HOME,
                        event.place.orEmpty(),
                        event.service.badge
                    )
                }

                viewModelScope.launch {
                    _actionNavigation.send(
                        HomeAction.DispatchServiceAction(event.service)
                    )
                }
            }

            HomeEvent.ClearFavoriteCache -> {
                // Invoked directly on the caller's thread, without a coroutine.
                deleteFavoriteCacheUseCase()
            }

            HomeEvent.ReloadProfile -> {
                viewModelScope.launch {
                    drawerDelegate.reloadProfile(sheetState)
                }
            }

            is HomeEvent.AmountClick -> {
                viewModelScope.launch {
                    _actionNavigation.send(
                        HomeAction.ShowDeleteTransactionDialog(event.id)
                    )
                }
            }

            HomeEvent.RefreshAll -> {
                // Reloads without an intent and with intent actions turned off.
                fetchSections(null, false)
            }

            else -> Unit
        }
    }

    fun handleRefreshState(refresh: Boolean, silent: Boolean) {
        viewModelScope.launch(dispatcher) {
            // Runs on the injected dispatcher, and the announcement manager emits its result
            // through the action channel.
            introductionStateDelegate.emitState(refresh, silent, _actionNavigation)
        }
    }

    /**
     * Empties all content and banner maps and sets loading. Fields not named here, such as
     * columnCount and isConnected, keep their values.
     */
    fun onPageStarted() {
        homeState.update {
            it.copy(
                sections = emptyList(),
                widgets = emptyList(),
                recentTransactions = emptyList(),
                updateState = UpdateNoticeState(),
                bannersWrapperMap = emptyMap(),
                bannerScreenRatioMap = emptyMap(),
                loading = true
            )
        }
    }

    fun updateSections(sections: List<DashboardSection>) {
        // Stores the fetched sections and ends loading. The section loaders started afterwards
        // fill widgets, transactions and banners.
        homeState.update {
            it.copy(
                sections = sections,
                loading = false
            )
        }
    }

    /**
     * Exposes the action channel and two delegates to the nested helper classes, which hold the
     * view model as a plain reference.
     */
    internal fun getActionChannel(): Channel<HomeAction> = _actionNavigation

    internal fun getIntentDelegate(): PushNotificationHandler = intentDelegate

    internal fun getTransactionDelegate(): RecentTransactionsViewModel = transactionDelegate

    // Coroutine bodies and flow mapping used by HomeViewModel

    class SendIntentLambda(
        val viewModel: HomeViewModel2,
        val intent: Intent?
    ) {
        suspend fun invoke() {
            val sendChannel = viewModel.getActionChannel()
            // The push handler receives the optional intent and the action channel, and it sends
            // any resulting actions itself.
            viewModel.getIntentDelegate().dispatchIntent(intent, sendChannel)
        }
    }

    class ResumeActionsLambda(
        val resume: VoidCallback,
        val resumeAlt: VoidCallbackAlt
    ) {
        suspend fun invoke() {
            // Runs the sync callback before the update callback, inside the caller's coroutine.
            resume.invoke()
            resumeAlt.invoke()
        }
    }

    /**
     * Builds the same projection as the map inside state2, emitting once per source value with no
     * duplicate filtering. Collecting it collects the source.
     */
    class MappingFlow(
        val source: Flow<HomeUiState>
    ) : Flow<TopPaddingDependenciesData> {

        class MappingCollector(
            val collector: FlowCollector<TopPaddingDependenciesData>
        ) : FlowCollector<HomeUiState> {

            override suspend fun emit(value: HomeUiState) {
                // Each home state is reduced to the four padding inputs and forwarded to the
                // downstream collector.
                collector.emit(
                    TopPaddingDependenciesData(
                        sections = value.sections,
                        widgets = value.widgets,
                        recentTransactions = value.recentTransactions,
                        updateState = value.updateState,
                    )
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<TopPaddingDependenciesData>) {
            source.collect(MappingCollector(collector))
        }
    }

    class RepeatTransactionLambda(
        val event: HomeEvent.TransactionClick,
        val viewModel: HomeViewModel2
    ) {
        suspend fun invoke() {
            val transaction = event.transaction
            // The rendezvous send suspends until the UI takes RepeatTransaction, so tracking and
            // logging run only afterwards.
            viewModel.getActionChannel().send(HomeAction.RepeatTransaction(transaction.id))
            viewModel.getTransactionDelegate().trackTransactionClick(transaction)
            viewModel.logServiceClick(
                -9,
                StringResources.ap_dashboard_transactions_repeat_title.asString(),
                "RepeatTransaction",
                event.shouldLog
            )
        }
    }

    class OpenLinkLambda(
        val type: LinkType,
        val viewModel: HomeViewModel2,
        val url: String
    ) {
        suspend fun invoke() {
            val channel = viewModel.getActionChannel()
            // Application links go out as messages; the two browser types each map to their own
            // browser action.
            when (type) {
                LinkType.APPLICATION -> channel.send(HomeAction.HandleMessage(url))
                LinkType.INTERNAL_BROWSER -> channel.send(HomeAction.OpenInternalBrowser(url))
                LinkType.EXTERNAL_BROWSER -> channel.send(HomeAction.OpenExternalBrowser(url))
            }
        }
    }
}
