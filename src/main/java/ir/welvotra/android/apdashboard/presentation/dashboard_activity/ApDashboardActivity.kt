/*
 * Hosts the dashboard screen: it settles the theme, inflates the layout, wires the navigation
 * drawer to view-model flows and starts a call session through a CallManager obtained from
 * CallManagerProvider. Drawer header, footer and chat settings arrive as flows from
 * DashboardActivityViewModel and are pushed into a DrawerAdapter, while drawer item clicks change
 * the theme or column count, or route elsewhere. Categories, services and favorites fragments are
 * added to fragment_container under fixed tags, which the matching pop methods look up again.
 * Message id 1002 from MessageBus is registered on create and removed on destroy, and it is acted
 * on only between onResume and onPause.
 */
package ir.welvotra.android.apdashboard.presentation.dashboard_activity

import analytics.LookAndFeelAnalytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import categories.DeeplinkHandlerFragment
import chat.ChatCallbacks
import design.DesignConfig
import drawer.DrawerAdapter
import drawer.DrawerItem
import drawer.LookAndFeelTracker
import drawer.buildDrawerItems
import ext.navigateTo
import ext.setOnSafeClickListener
import integration.CallManager
import integration.CallManagerProvider
import integration.DeeplinkHandlerProvider
import integration.DrawerItemNavigatorProvider
import integration.NotificationDialogFactory
import integration.NotificationDialogProvider
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelTheme
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelVersion
import ir.welvotra.android.apdashboard.domain.model.ServiceData
import ir.welvotra.android.apdashboard.presentation.favorites.FavoritesFragment
import ir.welvotra.android.core.notification.entity.NotificationParent
import com.dorlerio.aspardproject.app.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.base.LanguageManager
import app.logging.AppLogger
import messaging.MessageBus
import messaging.MessageListener
import reflection.ClassResolver as AppNavigation
import notifications.NotificationListener
import di.module.SettingsStore as PreferenceStore
import services.ServiceBaseFragment
import ui.theme.ThemeController as ThemeManager
import util.showWhenResumed

class ApDashboardActivity : BaseDashboardActivity(), NotificationListener, MessageListener, ChatCallbacks {

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var designConfig: DesignConfig

    @Inject
    lateinit var appNavigation: AppNavigation

    /**
     * Supplies every flow the drawer shows and persists look-and-feel choices; it is reset both
     * after a deeplink click and in onDestroyed.
     */
    private val viewModel: DashboardActivityViewModel by viewModels()
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var drawerRecyclerView: RecyclerView
    private var drawerIcon: View? = null
    private lateinit var loadingView: View

    /**
     * Stays null when CallManagerProvider returns none, so every call-session step goes through a
     * safe call and quietly does nothing.
     */
    private var callManager: CallManager? = null
    private var drawerAdapter: DrawerAdapter? = null
    /**
     * Set in onResume and cleared in onPause; onMessageReceived checks it so call refreshes are
     * only queued while the screen is in the foreground.
     */
    private var resumed = false

    override var isChatVisible: Boolean = false
        private set
    private var handler: Handler? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)

        // The flag is read once and then removed from this activity's intent; when it is absent or
        // false, the mode is taken from designConfig's stored look-and-feel theme.
        val hasSetTheme = intent?.getBooleanExtra("hasSetTheme", false) ?: false
        intent?.removeExtra("hasSetTheme")

        if (!hasSetTheme) {
            // 1 = dark, 0 = light
            themeManager.setThemeMode(
                if (designConfig.lookAndFeelTheme() == LookAndFeelTheme.DARK.name) 1 else 0
            )
        }
        // The theme mode is settled and applied before setContentView, so the layout is inflated
        // afterwards.
        themeManager.applyTheme(this)

        setContentView(R.layout.activity_dashboard)

        // bindViews must run first, because the following steps read the lateinit drawerLayout,
        // drawerRecyclerView and loadingView. observeFlows runs before setupDrawerAdapter, and its
        // collectors use drawerAdapter with safe calls, so any emission handled while the adapter
        // is still null is dropped.
        bindViews()
        setupListeners()
        observeFlows()
        setupDrawerAdapter()
        setupCallSession()

        // The handler is created after setupCallSession has registered for message 1002, and
        // onMessageReceived posts through handler?.post, so a message handled before this line is
        // skipped.
        handler = Handler(Looper.getMainLooper())

        LookAndFeelAnalytics.logLookAndFeel(
            LookAndFeelVersion.V2.name,
            themeManager.currentTheme(),
            column = designConfig.getColumn()
        )
    }

    private fun bindViews() {
        drawerRecyclerView = findViewById(R.id.sp_dashboard_main_drawer_list)
        drawerLayout = findViewById(R.id.sp_dashboard_main_drawer_view)
        drawerIcon = findViewById(R.id.drawer_icon)
        loadingView = findViewById(R.id.progress_main)
    }

    private fun setupListeners() {
        drawerIcon.setOnSafeClickListener {
            toggleDrawer()
        }

        // Each time this listener's a callback fires, both drawer data and drawer extras are
        // reloaded from the view model, and the results reach the adapter through the collectors
        // in observeFlows.
        drawerLayout.a(object : DrawerLayout.SimpleDrawerListener() {
            override fun a(drawerView: View) {
                super.a(drawerView)
                viewModel.refreshDrawer()
                viewModel.refreshDrawerExtras()
            }
        })
    }

    private fun observeFlows() {
        lifecycleScope.d {
            // Null header or footer data is ignored, so the adapter keeps its last non-null value.
            // The text flows, by contrast, are passed through unchanged.
            viewModel.headerData().collectLatest { data ->
                data?.let {
                    drawerAdapter?.setHeaderData(it)
                }
            }
        }

        lifecycleScope.d {
            viewModel.headerText().collectLatest {
                drawerAdapter?.setHeaderText(it)
            }
        }

        lifecycleScope.d {
            viewModel.footerData().collectLatest { data ->
                data?.let {
                    drawerAdapter?.setFooterData(it)
                }
            }
        }

        lifecycleScope.d {
            viewModel.footerText().collectLatest {
                drawerAdapter?.setFooterText(it)
            }
        }

        lifecycleScope.d {
            viewModel.chatConfig().collectLatest { config ->
                config.showChat?.let { newVisible ->
                    val currentVisible = preference.getBoolean("should_show_chat") ?: false
                    if (currentVisible != newVisible) {
                        preference.putBoolean("should_show_chat", newVisible)
                        if (newVisible) onChatShown()
                        else onChatHidden()
                    }
                }
                // A non-null website id is saved on every emission, whether or not the visibility
                // changed.
                config.websiteId?.let {
                    preference.putString("website_id_chat", it)
                }
            }
        }
    }

    private fun onChatShown() {}

    private fun onChatHidden() {}

    private fun refreshCallSession() {
        // Re-checked here because this runs later, from the handler queue, and the activity may
        // have started finishing after the message arrived.
        if (isFinishing) return
        callManager?.refresh(null)
    }

    fun toggleDrawer() {
        if (drawerLayout.isOpen)
            drawerLayout.d()
        else
            drawerLayout.L()
    }

    fun isDrawerOpen(): Boolean = drawerLayout.isOpen

    /**
     * Adds DeeplinkHandlerFragment under the tag that popAllCategories searches for. The two
     * trailing zeros give no pop animations. When the P0 check is true nothing is added, and any
     * exception thrown while building or committing the transaction is caught, so the call then
     * has no effect.
     */
    fun showAllCategories() {
        try {
            if (supportFragmentManager.P0()) return

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_enter, R.anim.slide_exit, 0, 0)
                .t(R.id.fragment_container, DeeplinkHandlerFragment(), "tag_all_categories")
                .j()
        } catch (_: Exception) {}
    }

    /**
     * Removes the fragment added by showAllCategories; when no fragment carries the tag, no
     * transaction is built.
     */
    fun popAllCategories() {
        try {
            if (supportFragmentManager.P0()) return

            supportFragmentManager.findFragmentByTag("tag_all_categories")?.let {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_pop_enter, R.anim.slide_pop_exit, 0, 0)
                    .r(it)
                    .j()
            }
        } catch (_: Exception) {}
    }

    /**
     * Both arguments are handed unchanged to ServiceBaseFragment.newInstance, and the fragment is
     * tagged so that popAllServices can find it.
     */
    fun showAllServices(syncId: String? = null, searchIsOpen: Boolean? = null) {
        try {
            if (supportFragmentManager.P0()) return

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_enter, R.anim.slide_exit, 0, 0)
                .t(
                    R.id.fragment_container,
                    ServiceBaseFragment.newInstance(syncId, searchIsOpen),
                    "tag_all_services"
                )
                .j()
        } catch (_: Exception) {}
    }

    fun popAllServices() {
        try {
            if (supportFragmentManager.P0()) return

            supportFragmentManager.findFragmentByTag("tag_all_services")?.let {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_pop_enter, R.anim.slide_pop_exit, 0, 0)
                    .r(it)
                    .j()
            }
        } catch (_: Exception) {}
    }

    /**
     * The list is copied into a new ArrayList for FavoritesFragment.newInstance, and the fragment
     * is tagged for popFavorites.
     */
    fun showFavorites(services: List<ServiceData>) {
        try {
            if (supportFragmentManager.P0()) return

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_enter, R.anim.slide_exit, 0, 0)
                .t(
                    R.id.fragment_container,
                    FavoritesFragment.newInstance(ArrayList(services)),
                    "tag_favorite_fragment"
                )
                .j()
        } catch (_: Exception) {}
    }

    fun popFavorites() {
        try {
            if (supportFragmentManager.P0()) return

            supportFragmentManager.findFragmentByTag("tag_favorite_fragment")?.let {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_pop_enter, R.anim.slide_pop_exit, 0, 0)
                    .r(it)
                    .j()
            }
        } catch (_: Exception) {}
    }

    private fun setupDrawerAdapter() {
        // Switches the stored look-and-feel version to V1, then starts the class resolved for
        // -1001 with NEW_TASK and CLEAR_TASK, which clears the current task including this
        // activity, and finally records the switch.
        val onLogout: () -> Unit = {
            viewModel.setLookAndFeelVersion(LookAndFeelVersion.V1.name)
            val intent = Intent(this, appNavigation.resolveClass(-1001))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)

            LookAndFeelTracker.trackVersionSwitch()
        }

        val onDrawerItemClick = { item: DrawerItem -> onDrawerItemClick(item) }
        // After handing the link to the deeplink handler, if one is provided, the view model is
        // reset. The favorites variant below only forwards the link.
        val onDeeplinkClick: (String) -> Unit = { link: String ->
            DeeplinkHandlerProvider.get()?.handle(this, link)
            viewModel.reset()
            drawerLayout.d()
        }
        val onFavoriteAdd: () -> Unit = { viewModel.refreshDrawer() }
        val onFavoriteDeeplink: (String) -> Unit = { link: String ->
            DeeplinkHandlerProvider.get()?.handle(this, link)
        }

        val drawerItems = buildDrawerItems(
            themeManager.isDarkTheme(),
            viewModel.drawerOptions(),
            drawerMenuConfig()
        )

        // The fourth argument is true only when isVersionLocked returns exactly false. For
        // example, null gives false, true gives false, and false gives true.
        drawerAdapter = DrawerAdapter(
            drawerItems,
            themeManager.isDarkTheme(),
            onLogout,
            designConfig.isVersionLocked() != null && designConfig.isVersionLocked() != true,
            onDrawerItemClick,
            onDeeplinkClick,
            onFavoriteAdd,
            onFavoriteDeeplink
        )

        drawerRecyclerView.adapter = drawerAdapter
        // No item animator is set, so adapter updates are applied without change animations.
        drawerRecyclerView.itemAnimator = null
    }

    private fun onDrawerItemClick(drawerItem: DrawerItem) {
        // The theme toggle flips between the modes in the note above and stores the matching LIGHT
        // or DARK name. It then records the change and recreates the activity so the new mode is
        // applied.
        if (drawerItem is DrawerItem.ThemeToggle) {
            if (themeManager.isDarkTheme()) {
                themeManager.setThemeMode(0)
                viewModel.setLookAndFeelTheme(LookAndFeelTheme.LIGHT.name)
            } else {
                themeManager.setThemeMode(1)
                viewModel.setLookAndFeelTheme(LookAndFeelTheme.DARK.name)
            }

            LookAndFeelTracker.trackThemeChange(themeManager.isDarkTheme())
            recreate()
        } else if (drawerItem is DrawerItem.ColumnToggle) {
            val currentColumn = designConfig.getColumn()
            // Only 4 flips to 3; every other value becomes 4. For example, 4 becomes 3, while 3
            // becomes 4 and 2 also becomes 4. The value is saved in both designConfig and the view
            // model before the activity is recreated.
            val newColumn = if (currentColumn == 4) 3 else 4
            designConfig.setColumn(newColumn)
            viewModel.setColumnCount(newColumn)

            recreate()

            LookAndFeelTracker.trackColumnChange(newColumn)
        } else if (drawerItem is DrawerItem.Settings) {
            navigateTo(
                R.id.sp_dashboard_main_nav_host,
                R.id.action_homeFragment_to_settingMainFragment
            )
            drawerLayout.d()
        } else {
            // Items that are not toggles or settings are routed by id through the navigator
            // provider, if one is present.
            DrawerItemNavigatorProvider.get()?.navigate(drawerItem.id, this)
            drawerLayout.d()
        }
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Undoes the MessageBus registration made in setupCallSession, so this activity no longer
        // receives message 1002 after it is destroyed.
        MessageBus.getInstance().removeListener(1002, this)
        viewModel.reset()
    }

    /**
     * These callbacks may come from other threads, so the view change is posted to the UI thread.
     */
    override fun showLoadingIndicatorCallback() {
        runOnUiThread { showLoadingIndicator() }
    }

    override fun hideLoadingIndicatorCallback() {
        runOnUiThread { hideLoadingIndicator() }
    }

    override fun onRequestFinished() {
        hideLoadingIndicatorCallback()
    }

    override fun onRequestStarted(showProgress: Boolean) {
        showLoadingIndicatorCallback()
    }

    private fun showLoadingIndicator() {
        loadingView.visibility = View.VISIBLE
    }

    private fun hideLoadingIndicator() {
        // INVISIBLE keeps the view's layout space. isLoading reports true only while the view is
        // VISIBLE.
        loadingView.visibility = View.INVISIBLE
    }

    override fun isLoading(): Boolean {
        return loadingView.visibility == View.VISIBLE
    }

    override fun onNotification(notification: NotificationParent) {}

    override fun onNotificationsReceived(notificationList: ArrayList<NotificationParent>) {
        // The dialog is built and shown through showWhenResumed, using the notification dialog
        // provider's result as a NotificationDialogFactory and no fragment tag.
        showWhenResumed(this) {
            (NotificationDialogProvider.get() as NotificationDialogFactory)
                .create(notificationList)
                .show(supportFragmentManager, null)
        }
    }

    override fun onMessageReceived(id: Int, vararg message: Any?) {
        // Only message 1002 is handled, and only while the activity is resumed and not finishing.
        // The refresh itself runs later on the main looper.
        if (id == 1002 && !isFinishing && resumed) {
            handler?.post { refreshCallSession() }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // A sync left pending is resumed without a call id. Any exception is logged and printed
        // rather than thrown out of onResume.
        try {
            callManager?.let {
                if (it.isSyncPending()) {
                    it.sync(false, null)
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The layout direction is set again from the language manager's RTL flag after the saved
        // state is restored.
        window.decorView.layoutDirection =
            if (languageManager.isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    private fun setupCallSession() {
        MessageBus.getInstance().addListener(1002, this)

        callManager = CallManagerProvider.get()
        callManager?.register(this, this)

        // A "notif" launch carries a call id. With "gp" true, or missing, it syncs with that id;
        // with "gp" false, it disables sync and refreshes with the id instead. Any other launch
        // runs a plain sync(false, null).
        if (intent.hasExtra("notif")) {
            val callId = intent.getStringExtra("call_id")
            val isGp = intent.getBooleanExtra("gp", true)
            if (isGp) {
                callManager?.sync(true, callId)
            } else {
                callManager?.setSyncEnabled(false)
                callManager?.refresh(callId)
            }
        } else {
            callManager?.sync(false, null)
        }
    }

    companion object
}
