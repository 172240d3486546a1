/*
 * Turns drawer events into UI state changes, one-shot effects and analytics, while the caller owns
 * every StateFlow and Channel and passes them in on each call. Item clicks are routed by label
 * into DrawerEffect or HomeAction sends, appearance changes and loads of the invite code. Profile
 * and score loads first publish a loading state, then call their use case on the injected
 * dispatcher, then publish the result. Each use case call wrapped in withContext finishes before
 * any state update or send that depends on it.
 */
package ads.banner

import app.dashboard.drawer.DrawerAction2
import app.dashboard.drawer.DrawerEffect
import app.dashboard.drawer.DrawerUiState
import app.dashboard4.ActionCallbackAlt
import app.dashboard4.DefaultArgsHandler
import app.dashboard4.ItemListProvider
import app.dashboard4.SuspendClear
import app.dashboard4.SuspendLoader
import app.dashboard4.SuspendSyncAll
import app.base.getStringForLocale
import app.dashboard6.HomeUiState
import app.lifecycle2.ApiResult
import app.resources5.StringResources
import ip.restriction.ThemeMode
import dashboard.model.ProfileState
import dashboard.model.ScoreState
import drawer.DrawerItem
import drawer.DrawerLabel
import ir.welvotra.android.dashboard.domain.model.InviteCode
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.presentation.home.HomeAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds only injected collaborators and no mutable state of its own, so concurrent calls only
 * conflict through the flows and channels the callers share.
 */
class DrawerViewModel(
    private val drawerItemsUseCase: ItemListProvider,
    private val inviteCodeUseCase: SuspendLoader,
    private val profileStateUseCase: SuspendClear,
    private val deleteCacheUseCase: ActionCallbackAlt,
    private val scoreStateUseCase: SuspendSyncAll,
    private val appearanceConfigUseCase: DefaultArgsHandler,
    private val dispatcher: CoroutineDispatcher
) {
    fun updateDrawerItems(event: DrawerAction2.InitializeDrawer, drawerUiState: MutableStateFlow<DrawerUiState>) {
        // The cast checks only that the result is a List; elements that are not DrawerItem would
        // fail later, where they are read.
        @Suppress("UNCHECKED_CAST")
        val items = (drawerItemsUseCase.getItems(event.chatItemEnabled) as List<DrawerItem>).toMutableList()

        // Optional items are inserted at fixed positions in the list
        if (event.infoItemEnabled) {
            // add(6, ...) needs the base list to have at least six items, or it throws
            // IndexOutOfBoundsException; the item at 6 and those after it move down one place.
            items.add(6, DrawerItem.ChatItem(event.chatItemEnabled))
        }
        if (event.isDarkTheme) {
            // With both flags set, ChatItem sits at 6 and HelpItem right after it at 7; with only
            // isDarkTheme set, HelpItem takes index 6.
            val displayIndex = if (event.infoItemEnabled) 7 else 6
            items.add(displayIndex, DrawerItem.HelpItem(event.chatItemEnabled))
        }

        // copy keeps every other DrawerUiState field and replaces only the list.
        drawerUiState.update {
            it.copy(
                drawerItems = items
            )
        }
    }

    /**
     * Sends can suspend if a channel's buffer is full, so effects go out in the order written
     * below.
     */
    suspend fun handleDrawerAction(
        item: DrawerItem,
        isLogoVisible: Boolean,
        sideChannel: Channel<HomeAction>,
        channel: Channel<DrawerEffect>,
        flow: MutableStateFlow<HomeUiState>
    ) {
        when (val label = item.label) {
            is DrawerLabel.ID -> {
                channel.send(DrawerEffect.ToggleDrawer)
                // Pauses so that OpenDrawerItem reaches the channel at least 100 ms after
                // ToggleDrawer.
                delay(100.milliseconds)
                channel.send(DrawerEffect.OpenDrawerItem(label.id))
                DashboardAnalytics.trackServiceOpenedWithBadge(AnalyticMethodType.DRAWER_SIDEBAR, "SidebarItem")
            }

            is DrawerLabel.MESSAGE -> {
                val message = label.message
                // A blank message sends nothing, but the ClubItem analytics below still run.
                if (message.isNotBlank()) {
                    channel.send(DrawerEffect.ToggleDrawer)
                    delay(200.milliseconds)
                    sideChannel.send(HomeAction.HandleMessage(message = message))
                }

                if (item is DrawerItem.ClubItem) {
                    DashboardAnalytics.trackPointsEntryShown()
                    // isLogoVisible is passed through as the isNew field of the sidebar event.
                    logSidebarEvent(-35, getStringForLocale(StringResources.ap_profile_total_score_title), isLogoVisible)
                }
            }

            // A label of this kind on any item other than InviteItem does nothing.
            DrawerLabel.InviteLabel -> {
                if (item is DrawerItem.InviteItem) {
                    loadInviteCode(flow, channel)
                    logSidebarEvent(-37, getStringForLocale(StringResources.ap_sidebar_invite), isLogoVisible)
                }
            }

            DrawerLabel.ColumnModeLabel -> {
                if (item is DrawerItem.ColumnModeItem) {
                    // Toggles between two layouts: 4 becomes 3, and any other value, such as 3 or
                    // 2, becomes 4.
                    val newColumnCount = if (flow.value.columnCount == 4) 3 else 4

                    // The new count is stored before state and effects change. If invoke throws,
                    // columnCount stays as it was and no effect is sent.
                    withContext(dispatcher) {
                        appearanceConfigUseCase.invoke(null, null, newColumnCount, null, null)
                    }
                    flow.update {
                        it.copy(
                            columnCount = newColumnCount
                        )
                    }
                    // The toast effect is sent before RefreshHome, and both go out only after the
                    // state holds the new count.
                    channel.send(DrawerEffect.ShowColumnModeToast(newColumnCount))
                    channel.send(DrawerEffect.RefreshHome)

                    DashboardAnalytics.trackColumnCountChanged(newColumnCount)
                    logSidebarEvent(-36, getStringForLocale(StringResources.ap_sidebar_column_mode), isLogoVisible)
                }
            }
        }
    }

    suspend fun sendAppearanceConfig(
        channel: Channel<HomeAction>,
        currentlyDarkTheme: Boolean
    ) {
        // Inverts the current theme: when currently dark, the mode is Light and style 0 is stored;
        // when currently light, it is Dark and 1.
        val themeMode = if (currentlyDarkTheme) ThemeMode.Light else ThemeMode.Dark
        val userStyleValue = if (!currentlyDarkTheme) 1 else 0

        withContext(dispatcher) {
            appearanceConfigUseCase.invoke(null, themeMode, null, null, null)
        }
        channel.send(HomeAction.StoreTheme(themeType = userStyleValue))

        // Logs the new state, the opposite of the argument.
        DashboardAnalytics.trackDarkModeToggled(!currentlyDarkTheme)
    }

    /**
     * HeaderLoading is published before any wait, so observers see loading even when the load is
     * quick; a refresh adds 300 ms on top.
     */
    suspend fun loadProfileState(
        flow: MutableStateFlow<DrawerUiState>,
        isRefreshing: Boolean = false
    ) {
        flow.update {
            it.copy(profileState = ProfileState.HeaderLoading)
        }
        if (isRefreshing) {
            delay(300.milliseconds)
        }
        val result = withContext(dispatcher) {
            profileStateUseCase.clear()
        }
        flow.update {
            it.copy(profileState = result as ProfileState)
        }
    }

    suspend fun onProfileRefresh(flow: MutableStateFlow<DrawerUiState>) {
        loadProfileState(flow, isRefreshing = true)
        // Tracked only after the reload has completed and its result has been published.
        DashboardAnalytics.trackErrorShown()
    }

    suspend fun reloadProfile(flow: MutableStateFlow<DrawerUiState>) {
        // Called on the caller's context rather than the dispatcher, and before the reload begins.
        deleteCacheUseCase.invoke()
        loadProfileState(flow)
    }

    suspend fun loadScoreState(
        flow: MutableStateFlow<DrawerUiState>,
        isRefreshing: Boolean = false
    ) {
        // Same sequence as loadProfileState: loading state, optional 300 ms wait, dispatcher call,
        // then the result.
        flow.update {
            it.copy(scoreState = ScoreState.ScoreLoading)
        }
        if (isRefreshing) {
            delay(300.milliseconds)
        }
        val result = withContext(dispatcher) {
            scoreStateUseCase.syncAll()
        }

        flow.update {
            it.copy(scoreState = result as ScoreState)
        }

        // A failure is stored in the state first and then reported with its text.
        if (result is ScoreState.ScoreFailure) {
            DashboardAnalytics.trackPointsEntryClicked(result.text)
        }
    }

    /**
     * Identical to loadScoreState with isRefreshing set, so it waits 300 ms before syncing.
     */
    suspend fun onScoreRefresh(flow: MutableStateFlow<DrawerUiState>) = loadScoreState(flow, isRefreshing = true)

    suspend fun handleHeaderClick(
        title: String,
        channel: Channel<HomeAction>
    ) {
        // Order is analytics, cache delete, message send, analytics; unlike the MESSAGE branch,
        // the title is sent even when it is blank.
        DashboardAnalytics.trackServiceOpenedWithBadge(AnalyticMethodType.DRAWER_SIDEBAR, "SidebarHeader")
        deleteCacheUseCase.invoke()
        channel.send(HomeAction.HandleMessage(title))
        DashboardAnalytics.trackButtonShown(title)
    }

    private suspend fun loadInviteCode(
        flow: MutableStateFlow<HomeUiState>,
        channel: Channel<DrawerEffect>
    ) {
        // Both result branches set loading back to false before sending any effect.
        flow.update { it.copy(loading = true) }
        @Suppress("UNCHECKED_CAST")
        val result = withContext(dispatcher) { inviteCodeUseCase.load() } as ApiResult<InviteCode>

        when (result) {
            is ApiResult.Success -> {
                flow.update { it.copy(loading = false) }
                val inviteCode = result.value
                // An empty code clears loading but shows nothing.
                if (inviteCode.code.isNotEmpty()) {
                    channel.send(DrawerEffect.ShowItemDetails(inviteCode))
                }
            }

            is ApiResult.Failure<*> -> {
                flow.update { it.copy(loading = false) }
                // A null failure value falls back to the localized server error title.
                val errorMessage = result.value as String? ?: getStringForLocale(StringResources.ap_register_server_error_title)
                channel.send(DrawerEffect.ShowInviteCodeError(errorMessage))
            }
        }
    }

    /**
     * Fixes the method, the "SidebarItem" referrer and the NATIVE service type, so callers supply
     * only the id, title and the isNew flag.
     */
    private fun logSidebarEvent(id: Int, title: String, isLogoVisible: Boolean) {
        DashboardAnalytics.trackServiceOpenedSimple(
            serviceId = id,
            serviceName = title,
            method = AnalyticMethodType.DRAWER_SIDEBAR,
            referrer = "SidebarItem",
            serviceType = AnalyticServiceType.NATIVE,
            isNew = isLogoVisible
        )
    }
}
