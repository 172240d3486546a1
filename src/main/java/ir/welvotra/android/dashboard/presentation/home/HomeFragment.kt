/*
 * Hosts the dashboard home screen as a Compose UI inside a fragment and wires it to two view
 * models: a fragment-scoped HomeViewModel2 that takes HomeEvent actions and drawer events, and an
 * activity-scoped SharedFlowViewModel that relays drawer events and receives drawer
 * initialisation. Taps, lifecycle callbacks and the network and sync listeners all become
 * sendAction or dispatchEvent calls. The view model answers through state flows, an action flow
 * handled by handleHomeAction and a drawer effect flow handled by handleDrawerEffect. Drawer open
 * and close requests travel through a private shared flow that a composition effect applies to the
 * live DrawerState. Child sheets and dialogs report back through the callback interfaces the
 * fragment implements, which frArListener attaches to each child as it attaches.
 */
package ir.welvotra.android.dashboard.presentation.home

import app.dialogs.DialogRouter as ActionDispatcherService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.PopupMenu
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.resources14.BottomSheetDialog2 as BaseBottomSheet
import callback.Command
import app.changelog3.ChangelogHost as ChangelogService
import app.command.TimerScheduler as CommandService
import app.ui.compose.ApScaffold as AppScaffold
import app.ui.compose.LoadingView as LoadingOverlay
import app.ui.compose.IconData as ToolbarIcon
import app.ui.compose.SearchState as ToolbarState
import app.ui.compose.rememberToolbarState
import ir.welvotra.android.deeplink.IntentUriHandler
import ir.welvotra.android.core.ui.dialog.AppDialog
import dispatcher.launchService
import app.dashboard.drawer.DrawerEffect
import app.dashboard.drawer.DrawerAction2 as DrawerEvent
import app.dashboard.drawer.DrawerScreen
import app.injection.base.InviteFriendsBottomSheet as DrawerItemBottomSheet
import app.sidebar.DrawerManager
import app.holder.PaymentDestination
import app.holder.ItemRepository as RecentTransactionItems
import app.fragments2.FragmentStackManager as IntroService
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dashboard.core.ServiceActionListener
import ir.welvotra.android.dashboard.data.local.drawer.DrawerAction
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import java.io.Closeable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.base.LanguageManager
import app.base.localizedString
import app.locationpermission.LocationPermissionBottomSheet
import app.lifecycle.logException
import app.message4.MessageDispatcher as MessageService
import reflection.ClassResolver as AppNavigation
import app.util2.NetworkUtils
import app.domain.ObservableValue as Observable
import app.distribution.PermissionHelper
import dashboard.model.AnnouncementState as PopupRequest
import app.display.ContextDisplayer as WellaDexService
import app.dashboard.recent.RecentTransactionsBottomSheet
import com.dorlerio.aspardproject.app.R
import app.favorites.FavoritesEditBottomSheet as AddAsFavoriteBottomSheet
import app.favorites.SharedFlowViewModel
import dashboard.service.ServiceRepository as DashboardShortcutService
import app.subscription2.SubscriptionRepository
import app.service.SyncDataResult as SyncResult
import app.service.Service2 as SyncType
import app.data.items.ItemRepository as SyncService
import ui.theme.ApTheme as AppTheme
import ui.theme.ThemeController as ThemeManager
import ui.theme.colors as appColors
import ui.theme.spacing
import app.ui.compose.OverFlowToolbar
import appupdate.FragmentStep as AutoUpdateService
import appupdate.AuthFlow as UpdateService
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.dashboard.core.PopupMenuUtils
import app.favorites.SharedFlowViewModel as DashboardViewModel
import app.dashboard6.HomeUiState
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.combine
import app.resources5.MenuRes

/**
 * The three interfaces make the fragment the callback target for bottom sheets, AppDialog buttons
 * and service menu items; both the bottom sheet and the dialog handler return true whichever
 * branch runs.
 */
@CustomerSupportMarker("f46")
class HomeFragment : HomeFragmentBase(null, true, true), BaseBottomSheet.PermissionCallbacks, ServiceActionListener,
    AppDialog.ClickHandler {

    companion object {
        // Id under which the home refresh callback is registered at the command service
        private const val HOME_REFRESH_COMMAND_ID = 8585L
    }

    private var popupMenu: PopupMenu? = null

    /**
     * Set only by the changelog popup request; onDestroyView closes it when the view goes away.
     */
    private var activeDialog: Closeable? = null

    /**
     * Assigned in onCreate by registerPermissionLauncher, because activity-result launchers must
     * be registered before the fragment reaches STARTED; reading it earlier throws, since it is
     * lateinit.
     */
    private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>

    @Inject
    lateinit var subscriptionService: SubscriptionRepository

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var appNavigation: AppNavigation

    @Inject
    lateinit var actionDispatcherService: ActionDispatcherService

    @Inject
    lateinit var dashboardShortcutService: DashboardShortcutService

    @Inject
    lateinit var commandService: CommandService

    @Inject
    lateinit var changelogService: ChangelogService

    @Inject
    lateinit var wellaDexService: WellaDexService

    @Inject
    lateinit var introService: IntroService

    @Inject
    lateinit var updateService: UpdateService

    @Inject
    lateinit var autoUpdateService: AutoUpdateService

    @Inject
    lateinit var messageService: MessageService

    @Inject
    lateinit var syncService: SyncService

    @Inject
    lateinit var drawerManager: DrawerManager

    /**
     * Fragment-scoped, so it is kept across configuration changes but not shared; sharedViewModel
     * below is scoped to the activity.
     */
    val homeViewModel: HomeViewModel2 by viewModels()

    private val sharedViewModel: SharedFlowViewModel by activityViewModels()

    /**
     * Carries drawer commands from plain callbacks (toolbar, back press, drawer effects) into the
     * composition, where handleDrawerLaunchEffects applies them to the DrawerState. There is no
     * replay, so a command emitted while nothing collects is lost; the one-slot buffer lets
     * tryEmit succeed without suspending when a collector is present.
     */
    private val eventFlow = MutableSharedFlow<DrawerAction>(
        extraBufferCapacity = 1,
    )

    /**
     * Starts as a detached closed state and is replaced by the remembered state on each
     * composition, so onBackPressed reads the drawer that is actually on screen.
     */
    private var drawerState = DrawerState(DrawerValue.Closed)

    /**
     * Name of the last item HomeScreen reported; onStop sends it as a TrackEvent, and it stays the
     * empty string until something is reported.
     */
    private var selectedItem: String = ""

    /**
     * Listens on subscriptionService; a true value reloads the profile, then refreshes everything,
     * then the home content, in that order. False and null do nothing.
     */
    private val networkSyncListener = object : Observable.ValueObserver<Boolean> {

        override fun onChanged(value: Boolean?) {
            if (value == true) {
                sendAction(HomeEvent.ReloadProfile)
                sendAction(HomeEvent.RefreshAll)
                sendAction(HomeEvent.Home)
            }
        }

    }

    /**
     * Any non-null result for the Dashboard sync type triggers a profile reload; null is ignored.
     */
    private val dataSyncListener = object : Observable.ValueObserver<SyncResult?> {
        override fun onChanged(value: SyncResult?) {
            if (value != null) {
                sendAction(HomeEvent.ReloadProfile)
            }
        }
    }

    /**
     * Registered with commandService under HOME_REFRESH_COMMAND_ID; each run re-checks both update
     * steps through checkForUpdates.
     */
    private val refrCallBack = Command {
        checkForUpdates()
    }

    /**
     * Runs for every child fragment as it attaches, including children the FragmentManager
     * restores after recreation, so restored sheets and dialogs get their callbacks back without
     * the fragment holding references to them. Children of other types pass through untouched.
     */
    private val frArListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is LocationPermissionBottomSheet -> {
                fragment.setPermissionCallbacks(this)
            }

            is AppDialog -> {
                fragment.clickHandler = this
            }

            is RecentTransactionsBottomSheet -> {
                fragment.setPermissionCallbacks(this)
            }
        }
    }

    // A second back press within two seconds closes the activity
    val backPressHandler: () -> Boolean by lazy {
        // The flag lives in the lazy initializer's closure, so it persists across calls for the
        // fragment's lifetime. Example: a press at 0 s shows the hint and arms the flag; a press
        // at 1.5 s finishes the activity; a first press at 2.5 s would find the flag reset and
        // show the hint again.
        var pressedOnce = false
        val handleBackPress: () -> Boolean = {
            if (pressedOnce) {
                activity?.finish()
                true
            } else {
                // This branch yields the Boolean from postDelayed, which is true when the reset
                // was queued on the main looper.
                val handler = Handler(Looper.getMainLooper())
                pressedOnce = true
                showToast(R.string.ap_dashboard_home_back_press_hint)
                handler.postDelayed({ pressedOnce = false }, 2000L)
            }
        }
        handleBackPress
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added in onAttach, before onCreate restores child fragments, so restored children also
        // reach frArListener; onDetach removes it again.
        childFragmentManager.addFragmentOnAttachListener(frArListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These registrations happen in onCreate rather than with the view, so the listeners fire
        // even while the fragment is stopped or has no view; their only effect is sending actions
        // to the view model.
        syncService.update(SyncType.Dashboard, dataSyncListener)
        subscriptionService.addListener(networkSyncListener)
        commandService.schedule(HOME_REFRESH_COMMAND_ID, refrCallBack)

        // Sent before any view exists; when there is no activity, ScreenResumed carries a null
        // intent.
        sendAction(HomeEvent.ConnectivityChanged(NetworkUtils.isNetworkConnected(requireContext())))
        sendAction(HomeEvent.ScreenResumed(activity?.intent))

        observeDashboardState()
        registerPermissionLauncher()

        // Location is synced at creation only if at least one location permission is already
        // granted; otherwise the Location popup request can later show the permission sheet.
        if (hasLocationPermission()) {
            sendAction(HomeEvent.SyncLocation)
        }

        // Runs only on a fresh creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            activity?.let { fragmentActivity ->
                lifecycleScope.launch {
                    dashboardShortcutService.launchService(fragmentActivity)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle is destroyed, not when the view
            // is merely detached from a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val homeState by homeViewModel.state2.collectAsStateWithLifecycle()
                val scrollState = rememberScrollState()
                val toolbarState = rememberToolbarState("")
                val drawerState = rememberDrawerState(DrawerValue.Closed)
                // Publishing the remembered state lets code outside the composition, such as
                // onBackPressed, see the drawer on screen.
                this@HomeFragment.drawerState = drawerState
                // Read from the same state snapshot and passed to both the drawer and HomeScreen.
                val columnCount = homeState.columnCount
                // Both helpers must be called inside this composition: they start the collectors
                // for view-model actions, drawer effects and drawer commands, and those collectors
                // live only as long as the composition.
                handleHomeLaunchEffects(scrollState)
                handleDrawerLaunchEffects(drawerState)

                AppTheme(themeManager.themeId, languageManager.currentLanguage) {
                    ModalNavigationDrawer(
                        drawerContent = {
                            ModalDrawerSheet(
                                modifier = Modifier.fillMaxWidth(0.77f),
                                drawerShape = RectangleShape,
                                drawerContainerColor = MaterialTheme.appColors.tone21,
                                windowInsets = WindowInsets(0.dp),
                            ) {
                                DrawerScreen(homeState.drawerState, { event -> dispatchEvent(event) }, columnCount)
                            }
                        },
                        drawerState = drawerState,
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            AppScaffold(
                                topBar = {
                                    Toolbar(toolbarState) {
                                        // targetValue Closed means this click is about to open the
                                        // drawer, so profile and score data are fetched just
                                        // before opening; a click that closes it fetches nothing.
                                        if (drawerState.targetValue == DrawerValue.Closed) {
                                            dispatchEvent(DrawerEvent.OnFetchProfileData)
                                            dispatchEvent(DrawerEvent.OnFetchScoreData)
                                        }
                                        toggleDrawer()
                                    }
                                },
                            ) { padding ->
                                HomeScreen(
                                    homeState,
                                    ::sendAction,
                                    scrollState,
                                    { eventName -> selectedItem = eventName },
                                    columnCount,
                                    homeState.recentTransactions.isNotEmpty(),
                                    { showRecentTransactions() },
                                    Modifier.padding(padding),
                                )
                            }
                        }
                    }
                    if (homeState.loading) {
                        LoadingOverlay()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors onCreate: the network listener is removed, and the same sync listener is handed
        // to replace for the Dashboard type.
        subscriptionService.removeListener(networkSyncListener)
        syncService.replace(SyncType.Dashboard, dataSyncListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a changelog opened by handlePopupRequest; nothing happens when none was shown.
        activeDialog?.close()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with onAttach so children attaching later no longer reach this fragment.
        childFragmentManager
            .removeFragmentOnAttachListener(frArListener)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so a theme changed while the fragment was stopped reaches the view
        // model on return.
        sendAction(HomeEvent.HomeScreenShown(themeManager.isDarkTheme(), themeManager.themeId))
        sendAction(HomeEvent.ColumnCountRequest)
        // scheduleIfAbsent is tried first; when it returns false, the same id and callback are
        // passed to schedule instead.
        if (!commandService.scheduleIfAbsent(HOME_REFRESH_COMMAND_ID, refrCallBack)) {
            commandService.schedule(HOME_REFRESH_COMMAND_ID, refrCallBack)
        }
    }

    override fun onStop() {
        // Runs before super.onStop, while the fragment is still started.
        commandService.reschedule(HOME_REFRESH_COMMAND_ID, refrCallBack)
        super.onStop()
        // Any exception from dismissing a menu left open is swallowed so the rest of onStop still
        // runs.
        runCatching {
            popupMenu?.dismiss()
        }
        sendAction(HomeEvent.ScreenStopped)
        // The name is not cleared, so the same item is reported again on the next stop if nothing
        // new was selected.
        sendAction(HomeEvent.TrackEvent(selectedItem))
    }

    fun onFragmentVisible(view: View) {
        // The action bar is shown only under DashboardActivity, while the update check runs under
        // any host.
        val dashboardActivity = activity as? DashboardActivity
        dashboardActivity?.supportActionBar?.show()
        checkForUpdates()
    }

    fun onBackPressed(): Boolean {
        // targetValue Open covers an open or opening drawer; such a press closes the drawer
        // instead of counting toward the double-press exit. Both paths return false.
        if (drawerState.targetValue == DrawerValue.Open) {
            lifecycleScope.launch {
                // tryEmit does not suspend and its result is ignored, so the close is dropped when
                // no composition is collecting.
                eventFlow.tryEmit(DrawerAction.CLOSE)
            }
        } else {
            backPressHandler()
        }
        return false
    }

    fun onNetworkAvailabilityChanged(available: Boolean) {
        sendAction(HomeEvent.ConnectivityChanged(available))
    }

    override fun onBottomSheetAction(bottomSheet: BaseBottomSheet, actionId: Int?, data: Bundle): Boolean {
        // Sheets are told apart by the tag they were shown with, so these strings must match the
        // tags in showRecentTransactions and showLocationPermissionSheet.
        when (bottomSheet.tag) {
            "RecentTransactionsBottomSheet" -> {
                when (actionId) {
                    1 -> {
                        // A missing "recent_transaction" parcel ends the handler early, still
                        // returning true.
                        val item = BundleCompat.getParcelable(
                            data,
                            "recent_transaction",
                            RecentTransaction::class.java
                        ) ?: return true
                        sendAction(HomeEvent.TransactionClick(item, themeManager.isDarkTheme()))
                    }

                    // Actions 2 and 3 open navigation targets with task flags, action 4 refreshes
                    // the list, and any other id does nothing.
                    2 -> navigateWithFlags(-1042)

                    3 -> navigateWithFlags(-1041)

                    4 -> sendAction(HomeEvent.RecentTransactionsRefresh)
                }
            }

            "LocationPermissionBottomSheetTag" -> {
                // Only action 101 from the location sheet starts the system permission request;
                // the answer arrives in handlePermissionResult.
                if (actionId == 101) {
                    // Codes 16 and 17 are the location permissions of PermissionHelper
                    permissionRequestLauncher.launch(
                        arrayOf(
                            PermissionHelper.permissionName(16),
                            PermissionHelper.permissionName(17)
                        )
                    )
                }
            }
        }
        return true
    }

    override fun onButtonClick(dialog: AppDialog, actionId: Int): Boolean {
        if (actionId == R.id.btn_dialog_action_1) {
            // Action 1 on the home-data error dialog retries by replaying ScreenResumed with the
            // activity's current intent.
            if (dialog.tag == "GET_HOME_DATA_ERROR") {
                sendAction(HomeEvent.ScreenResumed(activity?.intent))
            }
            if (dialog.tag == "warning_dialog_remove_recent_transaction") {
                // getLong returns 0 when the key is absent, so 0 counts as no id: an id of 42
                // sends RemoveRecentTransaction(42), a missing key sends nothing.
                val transactionId = (dialog.argsData as Bundle).getLong("recent_transaction_id")
                if (transactionId != 0L) {
                    sendAction(HomeEvent.RemoveRecentTransaction(transactionId))
                }
            }
        } else if (actionId == R.id.btn_dialog_action_2 && dialog.tag == "GET_HOME_DATA_ERROR") {
            // Action 2 (cancel) on the error dialog closes the activity; action 2 on the delete
            // dialog falls through with no effect.
            activity?.finish()
        }
        return true
    }

    override fun onServiceAction(id: Int, service: Service) {
        if (id == R.id.addAsShortcut) {
            // Shortcut registration runs in lifecycleScope and the method returns at once; the
            // favorite branch below is skipped for any other id.
            lifecycleScope.launch {
                dashboardShortcutService.registerService(service)
            }
            return
        }
        if (id == R.id.addAsFavorite) {
            val list = homeViewModel.favoriteServices.value
            // The favorites sheet opens only when the view model already holds a non-empty
            // favorites list; with an empty list the menu click has no effect.
            if (list.isNotEmpty()) {
                AddAsFavoriteBottomSheet.newInstance(list, service)
                    .show(childFragmentManager, "")
            }
        }
    }

    fun observeDashboardState() {
        if (activity !is DashboardActivity) return

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    fun navigateTo(navigationId: Int, extraData: Bundle? = null) {
        // resolveClass maps the id to the activity class to start; extras are copied only when
        // given, and nothing starts when the fragment has no activity.
        val i = Intent(context, appNavigation.resolveClass(navigationId))
        if (extraData != null) {
            i.putExtras(extraData)
        }
        activity?.let {
            it.startActivity(i)
        }
    }

    fun navigateWithFlags(navigationId: Int) {
        // Only a DashboardActivity host launches; otherwise the call returns silently. NEW_TASK
        // with CLEAR_TOP brings an existing instance of the target forward and clears the
        // activities above it.
        val activity = activity as? DashboardActivity ?: return
        val i = Intent(activity, appNavigation.resolveClass(navigationId))
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(i)
    }

    fun showToast(textResId: Int, vararg formatArgs: Any) {
        // formatArgs are spread into getString, so showToast(id, 3) fills a single %d placeholder
        // with 3.
        val text = getString(textResId, *formatArgs)
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun checkForUpdates() {
        lifecycleScope.launch {
            // The update step and then the auto-update step run in order in one coroutine, and
            // both results are sent together in a single RefreshState.
            val hasUpdate = updateService.startStep(requireActivity()) as Boolean
            val autoUpdateAvailable = autoUpdateService.finishStep(requireActivity()) as Boolean
            sendAction(HomeEvent.RefreshState(hasUpdate, autoUpdateAvailable))
        }
    }

    fun showRecentTransactions() {
        // The tag given here is the one onBottomSheetAction matches on.
        val sheet = RecentTransactionsBottomSheet.create()
        sheet.show(childFragmentManager, "RecentTransactionsBottomSheet")
    }

    fun toggleDrawer() {
        lifecycleScope.launch {
            // emit rather than tryEmit, so the command waits for buffer space instead of being
            // dropped while a collector is present.
            eventFlow.emit(DrawerAction.TOGGLE)
        }
    }

    fun showLocationPermissionSheet() {
        // The tag is how onBottomSheetAction and handlePermissionResult recognise this sheet.
        // GpsSheetDismissed is sent right after show is called.
        LocationPermissionBottomSheet()
            .show(childFragmentManager, "LocationPermissionBottomSheetTag")
        sendAction(HomeEvent.GpsSheetDismissed)
    }

    fun hasLocationPermission(): Boolean {
        val neededPermissions = listOf(16, 17)
        // One granted permission is enough: only code 16 granted returns true, neither granted
        // returns false.
        return neededPermissions.any {
            PermissionHelper.hasPermission(requireContext(), it)
        }
    }

    fun registerPermissionLauncher() {
        permissionRequestLauncher = PermissionHelper.registerMultiplePermissionsForFragment(this) { result ->
            handlePermissionResult(result)
        }
    }

    private fun handlePermissionResult(permissionResult: Map<String, Boolean>) {
        val firstPermission = PermissionHelper.permissionName(16)
        val secondPermission = PermissionHelper.permissionName(17)

        // Keys missing from the result map count as not granted.
        val firstGranted = permissionResult[firstPermission] ?: false

        // If either permission was granted, the location is sent and the sheet is dismissed
        // allowing state loss, because the result can arrive after the fragment's state was saved.
        if ((permissionResult[secondPermission] ?: false) || firstGranted) {
            sendAction(HomeEvent.SendLocation)
            val fr = childFragmentManager.findFragmentByTag("LocationPermissionBottomSheetTag")
            (fr as? LocationPermissionBottomSheet)
                ?.dismissAllowingStateLoss()
        }
    }

    fun showMessage(messageId: String, sourceType: SourceType, showAsPopup: Boolean) {
        lifecycleScope.launch {
            // requireActivity runs inside the coroutine and throws if the fragment has detached by
            // the time the coroutine runs.
            messageService.dispatch(messageId, requireActivity(), sourceType, showAsPopup)
        }
    }

    private fun dispatchEvent(event: DrawerEvent) {
        // Drawer events sent here go to the fragment-scoped view model; sendEvent further down
        // sends them to the activity-scoped one.
        homeViewModel.onEvent(event)
    }

    internal fun sendAction(action: HomeEvent) {
        homeViewModel.onAction(action)
    }

    fun handlePopupRequest(request: PopupRequest) {
        when (request) {
            // The returned Closeable is kept so onDestroyView can close the changelog.
            PopupRequest.Changelog -> activeDialog = changelogService.showChangelog(childFragmentManager)

            is PopupRequest.Intro -> lifecycleScope.launch {
                introService.popMatching(
                    childFragmentManager,
                    request.ids
                )
            }

            // A location request is ignored when a location permission is already granted.
            PopupRequest.Location -> if (!hasLocationPermission()) {
                showLocationPermissionSheet()
            }

            PopupRequest.Update -> lifecycleScope.launch {
                updateService.finishStep(requireActivity())
            }

            PopupRequest.Notice -> lifecycleScope.launch {
                autoUpdateService.startStep(requireActivity())
            }

            PopupRequest.None -> {
            }
        }
    }

    fun handleDrawerEffect(effect: DrawerEffect) {
        when (effect) {
            is DrawerEffect.OpenDrawerItem -> {
                // The item id goes to the drawer manager together with the activity; the two
                // trailing arguments are null.
                drawerManager.handleAction(
                    effect.itemId,
                    requireActivity(), null, null
                )
            }

            is DrawerEffect.ShowItemDetails -> {
                DrawerItemBottomSheet.newInstance(effect.item)
                    .show(
                        childFragmentManager,
                        ""
                    )
            }

            is DrawerEffect.ShowInviteCodeError -> {
                // A cancelable single-button dialog showing the message carried by the effect.
                AppDialog.newInstance(
                    title = getString(R.string.ap_general_error),
                    message = effect.message,
                    action1 = getString(R.string.ap_general_understand),
                ).apply { isCancelable = true }.show(
                    childFragmentManager,
                    "TAG_GET_INVITE_CODE_ERROR"
                )
            }

            is DrawerEffect.ShowColumnModeToast -> {
                // columnCount fills the format placeholder of the toast text.
                showToast(R.string.ap_sidebar_column_mode_toast_text, effect.columnCount)
            }

            DrawerEffect.RefreshHome -> {
                sendAction(HomeEvent.RefreshAll)
            }

            DrawerEffect.ToggleDrawer -> {
                toggleDrawer()
            }
        }
    }

    suspend fun handleHomeAction(
        effect: HomeAction,
        scrollState: ScrollState
    ) {
        when (effect) {
            HomeAction.ScrollToTop -> {
                // runCatching keeps any exception from the scroll animation from escaping into the
                // action collector.
                runCatching {
                    scrollState.animateScrollTo(0)
                }
            }

            is HomeAction.OpenInternalBrowser -> {
                // Internal links are routed through IntentUriHandler, and external ones go to any
                // ACTION_VIEW handler through openUri.
                openDeepLink(effect.url)
            }

            is HomeAction.OpenExternalBrowser -> {
                openUri(effect.url)
            }

            is HomeAction.HandleMessage -> {
                // The effect's fair flag is passed on as showAsPopup.
                showMessage(effect.message, effect.source, effect.fair)
            }

            HomeAction.OpenSearch -> {
                (activity as? DashboardActivity)?.showFragment(searchIsOpen = true)
            }

            is HomeAction.DispatchServiceAction -> {
                openService(effect.service)
            }

            is HomeAction.RepeatTransaction -> {
                (PaymentDestination.INSTANCE.value as RecentTransactionItems).openItem(effect.id, requireActivity())
            }

            is HomeAction.ShowDeleteTransactionDialog -> {
                // The transaction id travels in argsData under "recent_transaction_id";
                // onButtonClick reads it back when delete (action 1) is pressed.
                AppDialog.newInstance(
                    title = getString(R.string.ap_general_attention),
                    message = getString(R.string.ap_dashboard_recent_tx_delete_notice),
                    action1 = getString(R.string.ap_general_delete),
                    action2 = getString(R.string.ap_general_cancel),
                    argsData = bundleOf("recent_transaction_id" to effect.id),
                ).apply { isCancelable = true }.show(
                    childFragmentManager,
                    "warning_dialog_remove_recent_transaction"
                )
            }

            HomeAction.Refresh -> {
                (activity as? DashboardActivity)?.showFragment()
            }

            is HomeAction.ProcessAction -> {
                // A null activity after detach skips the action.
                activity?.let { baseActivity ->
                    drawerManager.handleAction(effect.action, baseActivity, null, null)
                }
            }

            is HomeAction.OpenCategory -> {
                (activity as? DashboardActivity)?.showFragment(syncId = effect.categorySyncId)
            }

            is HomeAction.ShowOnBoarding -> {
                // Onboarding requests reuse the popup handling, so Location, Update and the other
                // requests behave the same from either path.
                handlePopupRequest(effect.state)
            }

            is HomeAction.ShowDashboardError -> {
                // The "GET_HOME_DATA_ERROR" tag lets onButtonClick retry on action 1 and finish
                // the activity on action 2.
                AppDialog.newInstance(
                    title = getString(R.string.ap_general_error),
                    message = effect.errorMessage,
                    action1 = getString(R.string.ap_general_retry),
                    action2 = getString(R.string.ap_general_cancel),
                ).apply { isCancelable = true }.show(
                    childFragmentManager,
                    "GET_HOME_DATA_ERROR"
                )
            }

            is HomeAction.StoreTheme -> {
                // The scheme is stored first; the activity is then recreated only when it is a
                // DashboardActivity.
                themeManager.setColorScheme(effect.themeType)
                (activity as? DashboardActivity)?.recreate()
            }

            else -> Unit
        }
    }

    fun openService(service: Service) {
        // activity may be null here and is passed as is.
        actionDispatcherService.launchService(activity, service)
    }

    fun openUri(uri: String) {
        runCatching {
            val i = Intent(Intent.ACTION_VIEW)
            // runCatching swallows failures from startActivity, such as ActivityNotFoundException
            // when no app handles the URI; Uri.parse itself does not validate the string.
            i.data = Uri.parse(uri)
            startActivity(i)
        }
    }

    fun openDeepLink(deepLink: String) {
        context?.let {
            // Does nothing when the fragment has no context.
            startActivity(Intent(it, IntentUriHandler::class.java).setData(Uri.parse(deepLink)))
        }
    }

    @Composable
    fun Toolbar(
        toolbarState: ToolbarState,
        onMenuClick: () -> Unit,
    ) {
        // Outside DashboardActivity the toolbar renders nothing; the search icon relies on this
        // cast.
        val dashboardActivity = activity as? DashboardActivity ?: return
        Box(modifier = Modifier.fillMaxWidth()) {
            // Navigation happens first, then the click is reported with the current theme flag.
            val scannerIcon = ToolbarIcon(
                icon = R.drawable.ic_scanner,
                onClick = {
                    navigateTo(-1015)
                    sendAction(HomeEvent.ToolbarScannerIconClicked(themeManager.isDarkTheme()))
                },
                tint = MaterialTheme.appColors.tone51,
            )
            val searchIcon = ToolbarIcon(
                icon = R.drawable.ic_search,
                onClick = {
                    dashboardActivity.showFragment(searchIsOpen = true)
                    sendAction(HomeEvent.SearchClicked)
                },
                tint = MaterialTheme.appColors.tone51,
            )
            // This icon has no onClick of its own; clicks on the navigation icon reach onMenuClick
            // through onBackClick.
            val drawerIcon = ToolbarIcon(
                icon = R.drawable.ic_drawer,
                tint = MaterialTheme.appColors.tone51,
                iconSize = 24.dp,
                contentDescription = localizedString(R.string.ap_sidebar_menu_description),
            )
            OverFlowToolbar(
                toolbarState,
                icons = listOf(scannerIcon, searchIcon),
                onBackClick = { onMenuClick() },
                containerColor = MaterialTheme.appColors.tone21,
                navigationIcon = drawerIcon,
                navigationIconStart = MaterialTheme.spacing.toolbarSpacing,
            )
            // Centered over the toolbar. pointerInput(Unit) keeps one gesture detector across
            // recompositions, and a long press shows the wellaDexService view, logging any
            // exception instead of letting it propagate.
            Image(
                painter = painterResource(R.drawable.img_ap_logo_small),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onLongPress = {
                                try {
                                    wellaDexService.show(requireContext(), true)
                                } catch (e: Exception) {
                                    e.logException()
                                }
                            },
                        )
                    },
            )
        }
    }

    @Composable
    fun handleDrawerLaunchEffects(
        drawerState: DrawerState
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val drawerEffects = homeViewModel.eventFlow
        // Keyed on the flow and the lifecycle, so it restarts if either changes; repeatOnLifecycle
        // stops collecting below STARTED and starts again on the next start, so drawer effects are
        // not handled while stopped.
        LaunchedEffect(drawerEffects, lifecycleOwner.lifecycle) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerEffects.collect { effect ->
                    handleDrawerEffect(effect)
                }
            }
        }

        // Restarts whenever a new DrawerState is remembered. Each command runs in its own child
        // coroutine, because open and close suspend for the animation and would otherwise hold up
        // the next command; TOGGLE reads isOpen at that moment, and any other value is ignored
        // here.
        LaunchedEffect(drawerState) {
            eventFlow.collect { action ->
                launch {
                    when (action) {
                        DrawerAction.TOGGLE -> if (drawerState.isOpen) drawerState.close() else drawerState.open()
                        DrawerAction.CLOSE -> drawerState.close()
                        else -> Unit
                    }
                }
            }
        }
    }

    @Composable
    fun handleHomeLaunchEffects(scrollState: ScrollState) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val drawerEvents = sharedViewModel.drawerEvents
        LaunchedEffect(drawerEvents, lifecycleOwner.lifecycle) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Drawer events relayed through the activity-scoped view model are forwarded to
                // the fragment-scoped one.
                drawerEvents.collect { event ->
                    dispatchEvent(event)
                }
            }
        }

        val actions = homeViewModel.actionFlow
        LaunchedEffect(actions, lifecycleOwner.lifecycle) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Actions are handled one at a time inside the collector, so a suspending action
                // such as ScrollToTop delays the next one until it ends.
                actions.collect { action ->
                    handleHomeAction(action, scrollState)
                }
            }
        }

        val popupState = homeViewModel.state
        LaunchedEffect(popupState, lifecycleOwner.lifecycle) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                popupState.collect { }
            }
        }
    }

    /**
     * Exposes homeViewModel typed as HomeViewModel for the top-level collectors, which read its
     * state flow.
     */
    internal val vm: HomeViewModel get() = homeViewModel

    /**
     * Same class as sharedViewModel and also activity-scoped, so both properties resolve to the
     * same view model instance.
     */
    private val pm: DashboardViewModel by activityViewModels()

    /**
     * Backs the compact view; it starts with four columns and is Compose state, so assigning a new
     * value recomposes that view.
     */
    var state = mutableStateOf(HomeUiState(columnCount = 4))

    private fun onHomeEvent(action: HomeEvent) = homeViewModel.onAction(action)

    internal fun setPopupMenu(menu: PopupMenu) {
        // Kept so onStop can dismiss a menu still open.
        popupMenu = menu
    }

    /**
     * Unlike dispatchEvent, this goes to the activity-scoped view model.
     */
    internal fun sendEvent(event: DrawerEvent) = pm.sendEvent(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's scope, so it ends when the view is destroyed and keeps sending
        // drawer events while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            FlagsCombiner(
                fragment = this@HomeFragment,
                activity = requireActivity() as DashboardActivity
            ).collect()
        }
        //event listener for popupmenu
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Popup-menu events are collected only while the view lifecycle is STARTED.
            LifecycleCollector(owner = owner, fragment = this@HomeFragment).collect()
        }
    }

    // The compact home (content column only, no drawer or toolbar); onCreateView builds the full one.
    fun onCreateCompactView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val compose = ComposeView(requireContext()).apply {
            // Composition strategy tells the ComposeView how to destroy itself when on
            // its overlay's lifecycle is destroyed. This function defers all of the work needed
            // to destroy the Compose view cleanly to when the fragment's view lifecycle is
            // destroyed, while leaving the Compose view inflated in the meantime.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val scrollState = rememberScrollState()

                // Starts once for this composition; actions are then handled while the view
                // lifecycle is STARTED, scrolling this view's own scroll state.
                LaunchedEffect(Unit) {
                    ScrollStateLifecycleCollector(
                        owner = viewLifecycleOwner,
                        fragment = this@HomeFragment,
                        state = scrollState
                    ).collect()
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The compact variant ignores selection reports and the recent-transactions
                    // click, and passes false for the recent-transactions flag.
                    HomeScreen(
                        state.value,
                        this@HomeFragment::onHomeEvent,
                        scrollState,
                        { },
                        state.value.columnCount,
                        false,
                        { },
                        Modifier.fillMaxSize(),
                    )
                }
            }
        }
        return compose
    }


    // Uses the given extras producer first, then the owner's default extras.
    private class ViewModelExtrasLambda(
        private val extrasProducer: (() -> CreationExtras)?,
        private val lazyOwner: Lazy<ViewModelStoreOwner>,
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }
            return when (val owner = lazyOwner.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }

    // Uses the owner's default factory, falling back to the fragment's own.
    private class ViewModelFactoryLambda(
        private val fragment: Fragment,
        private val lazyOwner: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = lazyOwner.value
            return (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    private class StateCollector(
        private val fragment: HomeFragment,
    ) : FlowCollector<HomeUiState> {
        override suspend fun emit(value: HomeUiState) {
            handleState(value)
        }

        private fun handleState(state: HomeUiState) {
            fragment.state.value = state
        }
    }

    private class StateCollectingRoutine(
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            fragment.homeViewModel.state2.collect(StateCollector(fragment))
        }
    }

    private class LifecycleStateCollector(
        private val owner: LifecycleOwner,
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                StateCollectingRoutine(fragment)()
            }
        }
    }

    private class DrawerActionHandler(
        private val action: DrawerAction,
        private val state: DrawerState,
    ) {
        suspend operator fun invoke() {
            when (action) {
                DrawerAction.OPEN -> state.open()
                DrawerAction.CLOSE -> state.close()
                DrawerAction.TOGGLE -> {
                    if (state.targetValue == DrawerValue.Open) {
                        state.close()
                    } else {
                        state.open()
                    }
                }
            }
        }
    }

    private class DrawerActionCollector(
        private val scope: CoroutineScope,
        private val state: DrawerState,
    ) : FlowCollector<DrawerAction> {
        override suspend fun emit(value: DrawerAction) {
            handleDrawerAction(value)
        }

        private fun handleDrawerAction(action: DrawerAction) {
            scope.launch {
                DrawerActionHandler(action, state)()
            }
        }
    }

    private class ScrollToTopRoutine(
        private val state: ScrollState,
    ) {
        suspend operator fun invoke() {
            state.animateScrollTo(0)
        }
    }

    private class ToggleCollector(
        private val fragment: HomeFragment,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onToggle(value)
        }

        private fun onToggle(value: Boolean) {
            if (!value) return

            fragment.sendAction(HomeEvent.ToolbarMenuClick)
        }
    }

    private class SharedFlowCollectRoutine(
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            fragment.sharedViewModel.flow.collect(ToggleCollector(fragment))
        }
    }

    private class SharedFlowLifecycleCollector(
        private val owner: LifecycleOwner,
        private val fragment: HomeFragment,
    ) {
        suspend operator fun invoke() {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharedFlowCollectRoutine(fragment)()
            }
        }
    }

    private class ScrollStateCollector(
        private val fragment: HomeFragment,
        private val state: ScrollState,
    ) : FlowCollector<HomeAction> {
        override suspend fun emit(value: HomeAction) {
            handleScroll(value)
        }

        private suspend fun handleScroll(effect: HomeAction) {
            fragment.handleHomeAction(effect, state)
        }
    }

    /**
     * Collects the home action flow and hands each action, with the compact view's scroll state,
     * to handleHomeAction one at a time.
     */
    internal class ScrollStateCollectRoutine(
        private val fragment: HomeFragment,
        private val state: ScrollState,
    ) {
        suspend operator fun invoke() {
            fragment.homeViewModel.actionFlow.collect(ScrollStateCollector(fragment, state))
        }
    }
}

/**
 * Opens a service popup menu for each popup event taken from the view model's state flow.
 */
class PopupMenuCollector (private val fragment: HomeFragment): FlowCollector<OneShotEvent<Triple<View, Service, ArrayList<PopupMenuUtils.MenuItemData>>?>> {
    /**
     * Builds the menu from the home popup menu resource and the item list, then hands the returned
     * menu to setPopupMenu.
     */
    private fun onOpenPopupMenu(anchor: View, service: Service, list: List<PopupMenuUtils.MenuItemData>) {
        fragment.requireContext().let { context ->
            fragment.setPopupMenu(
                PopupMenuUtils.showServiceMenu(
                    context,
                    service, anchor, MenuRes.home_popup_menu, list, fragment
                )
            )
        }
    }

    override suspend fun emit(value: OneShotEvent<Triple<View, Service, ArrayList<PopupMenuUtils.MenuItemData>>?>) {
        // consume yields the triple or null; only a non-null triple opens a menu, with the list in
        // the triple used as the menu items.
        value.consume()?.let { (anchor, clickedService, favoriteServiceOperOrder) ->
            onOpenPopupMenu(
                anchor,
                clickedService,
                favoriteServiceOperOrder
            )
        }
    }

}

/**
 * Runs HomeEventCollector only while the owner is at least STARTED, starting a fresh collection on
 * each start.
 */
class LifecycleCollector (private val owner: LifecycleOwner,private val fragment: HomeFragment) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HomeEventCollector(fragment = fragment).collect()
        }
    }
}

/**
 * Every emission of vm.state goes to PopupMenuCollector.
 */
class HomeEventCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.vm.state
            .collect(PopupMenuCollector(fragment = fragment))
    }
}

/**
 * combine emits nothing until both visibility flows have emitted, then sends the latest pair on
 * every change of either.
 */
class FlagsCombiner(private val fragment: HomeFragment,private val activity: DashboardActivity) {
     suspend fun collect() {
       combine(activity.supportDelegate.primaryVisibility,activity.supportDelegate.secondaryVisibility,FlagsCombineFunction()::combineFlags).collect(FlagsCollector(fragment = fragment))
    }
}

class FlagsCombineFunction {
   /**
    * Keeps the two flags in order: primary visibility first, secondary second.
    */
   fun combineFlags (supportMessage: Boolean,supportAlert: Boolean) : Pair<Boolean,Boolean> {
        return Pair(supportMessage,supportAlert)
    }
}
class FlagsCollector(private val fragment: HomeFragment) : FlowCollector<Pair<Boolean,Boolean>>{
    /**
     * Each pair re-initialises the drawer in the activity view model with the theme read at that
     * moment; for example (true, false) enables the chat item and disables the info item.
     */
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        value.let {
            (supportMessage,supportAlert) ->
            fragment.sendEvent(
                DrawerEvent.InitializeDrawer(
                    chatItemEnabled = supportMessage,
                    infoItemEnabled = supportAlert,
                    isDarkTheme = fragment.themeManager.isDarkTheme()
                )
            )
        }
    }

}

/**
 * Used by the compact view with the view lifecycle owner; actions are collected only while that
 * owner is STARTED.
 */
class ScrollStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val fragment: HomeFragment,
    private val state: ScrollState
    ) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HomeFragment.ScrollStateCollectRoutine(fragment, state)()
        }
    }
}
