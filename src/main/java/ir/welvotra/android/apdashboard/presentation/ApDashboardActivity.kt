/*
 * Hosts the dashboard screen. On creation it applies the stored look-and-feel theme and inflates
 * the layout, then wires the bottom bar, navigation graph, pay button, drawer and notification
 * manager in a fixed order that needs bindViews to run first. Category, service and favorite lists
 * are shown by replacing the contents of fragment_container with tagged fragments, and are removed
 * later by looking up the same tags. Loading state is simply the visibility of one progress view.
 * Notifications come through a NotificationManager from NotificationManagerProvider and through
 * MessageBus message 1002, which is acted on only while the activity is resumed.
 */
package ir.welvotra.android.apdashboard.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.apdashboard.bridge.DrawerLogicHandlerRegistry
import ir.welvotra.android.apdashboard.bridge.NotificationDialogBuilder
import ir.welvotra.android.apdashboard.bridge.NotificationDialogFactory
import ir.welvotra.android.apdashboard.bridge.NotificationManager
import ir.welvotra.android.apdashboard.bridge.NotificationManagerProvider
import ir.welvotra.android.apdashboard.data.local.onboarding.NewDesignOnBoarding
import ir.welvotra.android.apdashboard.data.remote.entity.ServiceDto
import ir.welvotra.android.apdashboard.domain.model.CategoryItem
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelTheme
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelVersion
import ir.welvotra.android.apdashboard.presentation.category.CategoryListFragment
import ir.welvotra.android.apdashboard.presentation.drawer.DrawerAdapter
import ir.welvotra.android.apdashboard.presentation.drawer.DrawerEvents
import ir.welvotra.android.apdashboard.presentation.drawer.DrawerItem
import ir.welvotra.android.apdashboard.presentation.drawer.DrawerItemFactory
import ir.welvotra.android.apdashboard.presentation.favorite.FavoriteFragment
import ir.welvotra.android.dashboard.presentation.home.HomeFragment
import ir.welvotra.android.apdashboard.presentation.home.NavigationTab
import app.allservices.AllServicesFragment2 as ServiceListFragment
import ir.welvotra.android.apdashboard.presentation.tracking.NavigationTracker
import ir.welvotra.android.apdashboard.presentation.widget.AppBottomNav
import ir.welvotra.android.core.event.message.MessageBus
import ir.welvotra.android.core.event.message.MessageListener
import ir.welvotra.android.core.loading.LoadingListener
import app.logging.AppLogger
import reflection.ClassResolver as AppNavigation
import ir.welvotra.android.core.notification.entity.NotificationParent
import di.module.SettingsStore as Preference
import ir.welvotra.android.core.ui.ThemeChangeListener
import ir.welvotra.android.core.ui.extension.dpToPx
import app.ui.extensions.setClickAction as setClickListener
import ir.welvotra.android.core.ui.theme.ThemeManager
import java.util.ArrayList
import javax.inject.Inject

class ApDashboardActivity : BaseActivity(), LoadingListener, MessageListener, ThemeChangeListener {

    /**
     * Assigned by bindViews, as are the other lateinit views here apart from navController, which
     * setupNavigation assigns; reading any of them before onCreate reaches those calls throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navController: NavController
    private lateinit var fab: FloatingActionButton
    private lateinit var bottomAppBar: BottomAppBar
    private lateinit var drawerRecyclerView: RecyclerView
    private lateinit var loadingView: View
    /**
     * Null until handleLaunchIntent stores what NotificationManagerProvider returns, and stays
     * null if that returns null, so every use goes through a safe call.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Set true in onResume and false in onPause; onMessage ignores message 1002 while it is false.
     */
    private var isResumed: Boolean = false
    /**
     * Becomes true once showNotifications has shown a dialog and is not reset anywhere in this
     * class.
     */
    private var isNotificationShown: Boolean = false
    /**
     * Created at the end of onCreate on the main looper; onMessage posts through it, so
     * notification display runs on the UI thread.
     */
    private var uiHandler: Handler? = null

    /**
     * Found in bindViews; setupFab gives it a click handler that flips between dark and light
     * theme.
     */
    private var drawerIcon: View? = null

    @Inject
    lateinit var appNavigation: AppNavigation

    @Inject
    lateinit var preference: Preference

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var newDesignOnBoarding: NewDesignOnBoarding

    /**
     * Created lazily by the viewModels delegate; this activity uses it only to store theme and
     * design choices.
     */
    private val viewModel: DashboardActivityViewModel by viewModels()

    /**
     * Replaces whatever is in fragment_container with a CategoryListFragment, without adding to
     * the back stack, and tags it so removeCategoriesFragment can find it. It returns early once
     * state is saved, because commit would then throw IllegalStateException; any exception thrown
     * here is caught and ignored.
     */
    fun showAllCategories(list: List<CategoryItem>) {
        try {
            if (supportFragmentManager.isStateSaved) return
            val transaction = supportFragmentManager.beginTransaction().apply {
                // Pop animations are 0 because this transaction is never added to the back stack,
                // so only the enter and exit animations ever play.
                setCustomAnimations(
                    R.anim.slide_enter,
                    R.anim.slide_exit,
                    0,
                    0
                )
            }

            // ArrayList(list) copies the elements into the ArrayList type that newInstance takes.
            val fragment = CategoryListFragment.newInstance(ArrayList(list))
            transaction.replace(R.id.fragment_container, fragment, "tag_all_categories")
            transaction.commit()
        } catch (ex: Exception) {
        }
    }

    /**
     * Same flow as showAllCategories but with a ServiceListFragment; both arguments, including
     * their null defaults, pass to newInstance unchanged, and the tag pairs with
     * removeServicesFragment.
     */
    fun showAllServices(categoryId: String? = null, requestLoad: Boolean? = null) {
        try {
            if (supportFragmentManager.isStateSaved) return
            val transaction = supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_enter,
                    R.anim.slide_exit,
                    0,
                    0
                )
            }
            val fragment = ServiceListFragment.newInstance(categoryId, requestLoad)
            transaction.replace(R.id.fragment_container, fragment, "tag_all_services")
            transaction.commit()
        } catch (ex: Exception) {
        }
    }

    /**
     * Same flow as showAllCategories for the favorites list, with a tag that pairs with
     * removeFavoritesFragment.
     */
    fun showFavorites(services: List<ServiceDto>) {
        try {
            if (supportFragmentManager.isStateSaved) return
            val transaction = supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_enter,
                    R.anim.slide_exit,
                    0,
                    0
                )
            }
            val fragment = FavoriteFragment.newInstance(ArrayList(services))
            transaction.replace(
                R.id.fragment_container,
                fragment,
                "tag_favorite_fragment"
            )
            transaction.commit()
        } catch (ex: Exception) {
        }
    }

    override fun showLoading() {
        // runOnUiThread lets any thread call this; on the main thread the change runs at once,
        // otherwise it is posted.
        runOnUiThread { loadingView.visibility = View.VISIBLE }
    }

    override fun hideLoading() {
        // INVISIBLE rather than GONE, so the progress view keeps its place in the layout.
        runOnUiThread { loadingView.visibility = View.INVISIBLE }
    }

    /**
     * Reads the view directly, so a visibility change still queued by runOnUiThread is not yet
     * reflected here.
     */
    override fun isLoading(): Boolean = loadingView.visibility == View.VISIBLE

    override fun isNotificationShown(): Boolean = isNotificationShown

    fun toggleDrawer() {
        if (drawerLayout.isOpen) drawerLayout.close()
        else drawerLayout.open()
    }

    fun isDrawerOpen(): Boolean = drawerLayout.isOpen

    /**
     * Sets the layout direction of the whole window from languageManager each time the window
     * attaches, so right-to-left languages mirror every view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.decorView.layoutDirection = if (languageManager.isRtl) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
    }

    /**
     * The theme is applied before setContentView so inflated views use it. bindViews must come
     * before the setup calls that read its views. A message 1002 arriving during onCreate does
     * nothing, since isResumed is still false.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a stored value equal to DARK's name gives mode 1; LIGHT or any other value gives 0.
        val themeMode =
            if (newDesignOnBoarding.lookAndFeelTheme() == LookAndFeelTheme.DARK.name) 1 else 0
        themeManager.setThemeMode(themeMode)
        themeManager.applyTo(this)

        setContentView(R.layout.activity_ap_dashboard)
        bindViews()
        setupBottomBarShape()
        setupNavigation()
        setupFab()
        setupDrawer()
        handleLaunchIntent()
        uiHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Makes the same refresh(false, null) call that handleLaunchIntent makes for a launch without
     * a notif extra, but only when the manager reports it needs a refresh. Failures are logged and
     * do not stop the resume.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        try {
            if (notificationManager?.needsRefresh() == true) {
                notificationManager?.refresh(false, null)
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
            ex.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Unregisters before super.onDestroy, matching the register in handleLaunchIntent, so the bus
     * stops delivering 1002 to this activity.
     */
    override fun onDestroy() {
        MessageBus.getInstance().unregister(1002, this)
        super.onDestroy()
    }

    override fun isBackEnabled(): Boolean = super.isBackEnabled()

    override fun onTextReceived(msg: String?) {
        // no-op
    }

    /**
     * Only 1002 is handled, and only while the activity is resumed and not finishing. isFinishing
     * is checked again inside the post because the activity can start finishing between posting
     * and running.
     */
    override fun onMessage(msg: Int, vararg message: Any) {
        if (1002 == msg && !isFinishing && isResumed) {
            uiHandler?.post {
                if (isFinishing) return@post
                notificationManager?.show(null)
            }
        }
    }

    override fun onNotificationRead(notification: NotificationParent) {
    }

    /**
     * A refresh request only hides the loading view.
     */
    override fun onRefreshRequested() = hideLoading()

    /**
     * Maps true to showLoading and false to hideLoading.
     */
    override fun onLoadingChanged(loading: Boolean) = if (loading) showLoading() else hideLoading()

    override fun showNotifications(notificationList: ArrayList<NotificationParent>) {
        // The factory result is cast to NotificationDialogBuilder, so any other returned type
        // throws ClassCastException. The dialog is shown with a null tag.
        val dialog = NotificationDialogFactory.newNotificationDialog() as NotificationDialogBuilder
        dialog.create(notificationList).show(supportFragmentManager, null)
        isNotificationShown = true
    }

    /**
     * Removes the fragment that showAllCategories added, found by its tag, using the pop
     * animations. It does nothing when no such fragment exists or when state is already saved.
     */
    fun removeCategoriesFragment() {
        try {
            if (supportFragmentManager.isStateSaved) return
            val fragment =
                supportFragmentManager.findFragmentByTag("tag_all_categories")
            fragment?.let {
                val transaction = supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_pop_enter,
                        R.anim.slide_pop_exit,
                        0,
                        0
                    )
                    remove(it)
                }
                transaction.commit()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Counterpart of showAllServices; works like removeCategoriesFragment.
     */
    fun removeServicesFragment() {
        try {
            if (supportFragmentManager.isStateSaved) return
            val fragment =
                supportFragmentManager.findFragmentByTag("tag_all_services")

            fragment?.let {
                val transaction = supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_pop_enter,
                        R.anim.slide_pop_exit,
                        0,
                        0
                    )
                    remove(it)
                }
                transaction.commit()
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Counterpart of showFavorites; works like removeCategoriesFragment.
     */
    fun removeFavoritesFragment() {
        try {
            if (supportFragmentManager.isStateSaved) return
            val fragment =
                supportFragmentManager.findFragmentByTag("tag_favorite_fragment")

            fragment?.let {
                val transaction = supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_pop_enter,
                        R.anim.slide_pop_exit,
                        0,
                        0
                    )
                    remove(it)
                }
                transaction.commit()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Must run after setContentView, because findViewById searches only the inflated
     * activity_ap_dashboard layout.
     */
    fun bindViews() {
        drawerRecyclerView = findViewById(R.id.sp_dashboard_main_drawer_list)
        bottomAppBar = findViewById(R.id.bottom_app_bar)
        fab = findViewById(R.id.fab)
        drawerLayout = findViewById(R.id.sp_dashboard_main_drawer_view)
        drawerIcon = findViewById(R.id.drawer_icon)
        loadingView = findViewById(R.id.progress_main)
    }

    /**
     * Casting the background to MaterialShapeDrawable throws if the bar has another drawable type.
     * Only the two top corners change, to corner family 0 with a radius of 10 dp converted to
     * pixels.
     */
    fun setupBottomBarShape() {
        (bottomAppBar.background as MaterialShapeDrawable).apply {
            setShapeAppearanceModel(
                shapeAppearanceModel.toBuilder().apply {
                    setTopLeftCorner(0, dpToPx(10).toFloat())
                    setTopRightCorner(0, dpToPx(10).toFloat())
                }.build()
            )
        }
    }

    /**
     * The fab records the PAY tab, then starts whatever class appNavigation resolves for -1015.
     * The drawer icon flips the mode between 1 and 0, stores the matching theme name through the
     * view model, and recreates the activity so it is rebuilt under the new mode.
     */
    fun setupFab() {
        fab.setClickListener { _ ->
            NavigationTracker.trackTab(NavigationTab.PAY)
            val dashboardNavClass = appNavigation.resolveClass(-1015)
            startActivity(Intent(this, dashboardNavClass))
        }

        drawerIcon.setClickListener {
            if (themeManager.isDarkMode()) {
                themeManager.setThemeMode(0)
                viewModel.updateTheme(LookAndFeelTheme.LIGHT.name)
                recreate()
            } else {
                themeManager.setThemeMode(1)
                viewModel.updateTheme(LookAndFeelTheme.DARK.name)
                recreate()
            }
        }
    }

    fun setupDrawer() {
        // Dark mode and the credit flag (false when the preference is absent) choose the drawer
        // items. The boolean argument just before the click lambda is true only when
        // forceNewDesign returns false; both null and true give false.
        val adapter = DrawerAdapter(
            preference.getString("mo") ?: "",
            DrawerItemFactory.getDrawerItems(
                themeManager.isDarkMode(),
                preference.getBoolean("isApsanCreditActive") ?: false
            ),
            themeManager.isDarkMode(),
            {
                // Stores V1 as the design, then starts the class resolved for -1001 with NEW_TASK
                // and CLEAR_TASK, which discards the current task, this activity included.
                viewModel.updateDesign(LookAndFeelVersion.V1.name)
                startActivity(
                    Intent(this, appNavigation.resolveClass(-1001)).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                DrawerEvents.onOldDesignSelected()
            },
            newDesignOnBoarding.forceNewDesign() != null && newDesignOnBoarding.forceNewDesign() != true
        ) { drawerItem ->
            DrawerEvents.onItemClicked(this, drawerItem.title(), drawerItem.id())
            // Every click is reported first. Credit and registration items start their activities
            // and then fall through to the registry handler and the drawer close. ThemeItem
            // returns early because recreate rebuilds the drawer.
            when (drawerItem) {
                is DrawerItem.SppApsanCreditItem -> {
                    startActivity(
                        Intent(
                            this,
                            appNavigation.resolveClass(-1018)
                        ).apply {
                            putExtras(Bundle().apply {
                                // The credit screen gets its title from string resources, so it
                                // follows the current locale; the other extras are fixed values.
                                putInt("help_id", 0)
                                putString("page_title", getString(R.string.hybrid_apsan_credit_title))
                                putString("activity", "ap_credit")
                                putInt("hostType", 1)
                                putBoolean("zoom", false)
                            })
                        })
                }

                is DrawerItem.SppRegisterationItem -> {
                    startActivity(
                        Intent(
                            this,
                            appNavigation.resolveClass(-1008)
                        )
                    )
                }

                is DrawerItem.ThemeItem -> {
                    // The same flip as the drawer icon. onThemeChanged receives the new mode
                    // because setThemeMode has already run.
                    if (themeManager.isDarkMode()) {
                        themeManager.setThemeMode(0)
                        viewModel.updateTheme(LookAndFeelTheme.LIGHT.name)
                    } else {
                        themeManager.setThemeMode(1)
                        viewModel.updateTheme(LookAndFeelTheme.DARK.name)
                    }
                    DrawerEvents.onThemeChanged(themeManager.isDarkMode())
                    recreate()
                    // the activity is recreated, so the drawer is not handled further
                    return@DrawerAdapter
                }

                else -> {
                }
            }

            // getInstance may return null; the item then gets no further handling, but the drawer
            // still closes.
            val drawerLogicHandler = DrawerLogicHandlerRegistry.getInstance()
            drawerLogicHandler?.handle(drawerItem.id(), this)
            drawerLayout.close()

        }

        drawerRecyclerView.adapter = adapter
    }

    fun setupNavigation() {
        val navHost = supportFragmentManager.findFragmentById(R.id.sp_dashboard_main_nav_host)
                as NavHostFragment
        navController = navHost.navController
        // Because this starts at homeFragment, an arrival at homeFragment as the first destination
        // is not tracked. For example, home to transactions tracks TRANLIST, coming back tracks
        // HOME, and a repeated destination tracks nothing.
        var oldDestination = R.id.homeFragment
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != oldDestination) {
                oldDestination = destination.id
                when (destination.id) {
                    R.id.transactionsFragment -> NavigationTracker.trackTab(NavigationTab.TRANLIST)
                    R.id.homeFragment -> NavigationTracker.trackTab(NavigationTab.HOME)
                    else -> {
                    }
                }
            }
        }
        val bottomNavigationView = findViewById<AppBottomNav>(R.id.bottom_nav_view)
        // The menu must be inflated before setupWithNavController, which matches menu item ids to
        // destinations. The dark or light menu is chosen only here, which is why theme changes
        // recreate the activity.
        bottomNavigationView.inflateMenu(if (themeManager.isDarkMode()) R.menu.bottom_bar_menu_dark else R.menu.bottom_bar_menu_light)

        NavigationUI.setupWithNavController(bottomNavigationView, navController)

        // Reselecting home takes the nav host's first child fragment and, if it is a HomeFragment
        // with a view, calls onFragmentVisible with that view.
        bottomNavigationView.setOnItemReselectedListener { menuItem ->
            if (menuItem.itemId == R.id.home) {
                val currentFragment = navHost.childFragmentManager.fragments[0]
                (currentFragment as? HomeFragment)?.let { home -> home.view?.let(home::onFragmentVisible) }
            }
        }
    }

    /**
     * Registers for 1002 and attaches the manager, passing this activity as both arguments. With a
     * notif extra, gp (true when missing) leads to refresh(true, callId), while gp false turns off
     * auto show and shows callId directly; callId may be null. Without notif, the plain refresh
     * runs.
     */
    fun handleLaunchIntent() {
        MessageBus.getInstance().register(1002, this)
        val manager = NotificationManagerProvider.provide()
        notificationManager = manager
        manager?.attach(this, this)
        if (intent.hasExtra("notif")) {
            val callId = intent.getStringExtra("call_id")
            if (intent.getBooleanExtra("gp", true)) {
                notificationManager?.refresh(true, callId)
            } else {
                notificationManager?.setAutoShow(false)
                notificationManager?.show(callId)
            }
        } else {
            notificationManager?.refresh(false, null)
        }

    }
}
