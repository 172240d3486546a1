/*
 * Serves as an abstract activity base that wires customer-support and push-notification behaviour
 * into every subclass. It hands the actual work to a CustomerSupportManager, an
 * InAppMessageLauncher and a PushNotificationHandler. onCreate sets up fragment language handling,
 * a lifecycle-bound refresh loop, the helper initialisation and a fragment-attach callback, and
 * the later lifecycle callbacks add and remove the push observer. The options menu shows two
 * support items whose titles carry a themed icon and whose visibility follows StateFlows from the
 * manager. Class annotations switch behaviour: DisallowShowNotificationMarker turns off the push
 * and in-app parts, ConfigAnnotation skips language setup, and Keep2 changes what finish does for
 * a task root.
 */
package support

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.Keep2
import app.ConfigAnnotation
import app.base.getStringForLocale
import app.domain.ObservableValue
import app.inappmessage.ui.CustomerSupportManager
import app.inappmessage.ui.CustomerSupportView
import app.inappmessage.ui.InAppMessageLauncher
import app.inappmessage.ui.PushNotificationHandler
import app.message4.MessageDispatcher
import app.resources14.AttrIds
import app.resources14.DrawableIds
import app.resources14.MiscIds
import app.resources14.ResourceIds
import app.resources14.StringResources
import app.security.Playback
import app.sync2.SyncRepository
import app.ui.extensions.ThemeUtils
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.overridePushRightTransition
import app.ui.extensions.resolveThemeResourceId
import inappmessage.InAppMessage
import ir.welvotra.android.core.customer.support.base.BaseSupportActivity as BaseActivity
import ir.welvotra.android.core.i18n.LocalizedActivity
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.notification.domain.model.PushNotification
import ir.welvotra.android.core.security.core.ApNet
import reflection.ClassResolver
import ui.theme.ThemeController
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class BaseSupportActivity : BaseActivity(), CustomerSupportView {
    /**
     * Null values are ignored, and each non-null notification goes through onPushNotification with
     * force set to false, so a subclass that overrides that method also sees pushes from this
     * observer.
     */
    val pushListener = object : ObservableValue.ValueObserver<PushNotification?> {
        override fun onChanged(value: PushNotification?) {
            value?.let {
                onPushNotification(this@BaseSupportActivity, it, false)
            }
        }
    }

    /**
     * Set only by the callback passed to setupFragmentLanguage, so it stays null for classes
     * annotated with ConfigAnnotation.
     */
    var currentFragment: Fragment? = null
    val supportDelegate = CustomerSupportManager()
    /**
     * These lateinit fields must be assigned before their first read. deviceAnalyzer is read in
     * onCreate, and pushNotificationService in onPause, onResume and onDestroy. Reading either one
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var pushNotificationService: SyncRepository
    lateinit var themeManager: ThemeController
    val fragmentSupportHelper = InAppMessageLauncher()
    val pushSupportHelper = PushNotificationHandler()
    lateinit var appConfig: MessageDispatcher
    lateinit var deviceAnalyzer: Playback

    /**
     * Registered in onCreate for every subclass, but it returns at once for classes marked
     * DisallowShowNotificationMarker, so only unmarked activities pass newly attached fragments to
     * onFragmentAttached.
     */
    val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (javaClass.isAnnotationPresent(DisallowShowNotificationMarker::class.java)) return@FragmentOnAttachListener

        onFragmentAttached(fragment)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!javaClass.isAnnotationPresent(ConfigAnnotation::class.java)) {
            setupFragmentLanguage(this, languageManager.currentLanguage) {
                currentFragment = it
            }
        }

        // Collects only while the activity is at least STARTED. combine emits as soon as both
        // StateFlows have a value, which is immediately, and again whenever either one changes.
        // Collection restarts after each stop, so onSupportRefresh also runs on every return to
        // STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(oldSidebarState, newChatVisibility) { _, _ -> }.collect {
                    onSupportRefresh()
                }
            }
        }

        ApNet.calc3()
        deviceAnalyzer.start()

        // Both helpers are initialised only for unmarked classes, matching the same check that
        // guards the push listener in onPause, onResume and onDestroy.
        if (javaClass.isAnnotationPresent(DisallowShowNotificationMarker::class.java).not()) {
            initPushNotifications(this)
            initSupportActivity(this)
        }

        // Requests that the menu be rebuilt, so onCreateOptionsMenu and onPrepareOptionsMenu run
        // again.
        invalidateOptionsMenu()
        // Paired with the removal in onDestroy.
        supportFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MiscIds.support_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The dark-theme flag comes from themeManager and the colour from ThemeUtils for this
     * activity.
     */
    override fun getStatusBarConfig() =
        LocalizedActivity.StatusBarConfig(themeManager.isDarkTheme(), ThemeUtils.getStatusBarColor(this))

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the attach-listener registration from onCreate. The push listener is removed only
        // for unmarked classes, because only they ever add it.
        supportFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
        if (javaClass.isAnnotationPresent(DisallowShowNotificationMarker::class.java).not()) {
            pushNotificationService.removeListener(pushListener)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The two support items return true to consume the click; any other item falls through to
        // super.
        when (item.itemId) {
            ResourceIds.item_question -> {
                openSupportQuestion()
                return true
            }
            ResourceIds.item_info -> {
                openSupportInfo()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        if (javaClass.isAnnotationPresent(DisallowShowNotificationMarker::class.java).not()) {
            // For unmarked classes, the push observer is registered while the activity is paused
            // and removed again in onResume or onDestroy.
            pushNotificationService.addListener(pushListener)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu?.let {
            // findItem returns null when the id is absent from the menu, so every later use of
            // these items is null-guarded.
            val itemQuestion = it.findItem(ResourceIds.item_question)
            val itemInfo = it.findItem(ResourceIds.item_info)

            itemQuestion?.let { item ->
                item.title = buildMenuTitle(
                    getStringForLocale(StringResources.ap_general_support),
                    resolveThemeResourceId(
                        this,
                        AttrIds.customer_support_icon,
                        DrawableIds.ic_customer_support_dark
                    )
                )
            }

            // This call only changes show-as-action flags, so its place between the two title
            // updates does not affect either title.
            hideItemIfExceedsMaxActions(it)

            itemInfo?.let { item ->
                item.title = buildMenuTitle(
                    getStringForLocale(StringResources.ap_general_info),
                    resolveThemeResourceId(
                        this,
                        AttrIds.helpIcon,
                        DrawableIds.ic_help_question
                    )
                )
            }

            itemQuestion?.tooltipText =
                getStringForLocale(StringResources.ap_new_settings_about_call_support)
            itemInfo?.tooltipText = getStringForLocale(StringResources.ap_sidebar_help)

            // Each launch binds one item's visibility to its flow while STARTED; a missing item
            // makes the collector a no-op.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    primaryVisibility.collect {
                        itemQuestion?.isVisible = it
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    eventVisibility.collect {
                        itemInfo?.isVisible = it
                    }
                }
            }
        }
        // Returning true keeps the menu displayed regardless of what super returned.
        return true
    }


    override fun onResume() {
        super.onResume()
        attachSupportActivity(this)
        if (javaClass.isAnnotationPresent(DisallowShowNotificationMarker::class.java).not()) {
            pushNotificationService.removeListener(pushListener)
        }
    }

    /**
     * These flows pass straight through to supportDelegate. Overriding newChatVisibility also
     * changes which emissions trigger onSupportRefresh in onCreate.
     */
    open val newSidebarMessages: StateFlow<*>
        get() = supportDelegate.newSidebarVisible

    override val sidebarAlerts: StateFlow<*>
        get() = supportDelegate.newSidebarActive

    override val oldSidebarState: StateFlow<Boolean>
        get() = supportDelegate.oldSidebarActive

    open val newChatVisibility: StateFlow<Boolean>
        get() = supportDelegate.oldSidebarVisible

    override val primaryVisibility: StateFlow<Boolean>
        get() = supportDelegate.secondaryVisibility

    override val eventVisibility: StateFlow<Boolean>
        get() = supportDelegate.primaryVisibility

    open fun setupFragmentLanguage(
        activity: FragmentActivity,
        language: String,
        setCurrentFragment: (Fragment) -> Unit
    ) {
        supportDelegate.initialize(activity, language, setCurrentFragment)
    }

    open fun registerFragmentActivity(activity: FragmentActivity?, fragment: Fragment) {
        supportDelegate.onFragmentResumed(activity, fragment)
    }

    open fun unregisterFragmentActivity(activity: FragmentActivity?, fragment: Fragment) {
        supportDelegate.onFragmentAttached(activity, fragment)
    }

    open fun initPushNotifications(activity: BaseSupportActivity) {
        pushSupportHelper.initialize(activity)
    }

    open fun attachSupportActivity(activity: FragmentActivity) {
        supportDelegate.checkActivityState(activity)
    }

    /**
     * An empty hook run by the refresh loop in onCreate; subclasses override it to react to
     * sidebar flow changes.
     */
    open fun onSupportRefresh() {
    }

    open fun onPushNotification(
        activity: BaseSupportActivity,
        pushNotification: PushNotification,
        force: Boolean
    ) {
        pushSupportHelper.handlePushNotification(activity, pushNotification, force)
    }

    open fun initSupportActivity(activity: BaseSupportActivity) {
        fragmentSupportHelper.initialize(activity)
    }

    open fun showInAppMessage(
        activity: BaseSupportActivity,
        inAppMessage: InAppMessage,
        source: SourceType
    ) {
        fragmentSupportHelper.showMessage(activity, inAppMessage, source)
    }

    /**
     * Forces the listed items into the overflow menu when the menu holds more than maxActions
     * items. With the default ids and a maxActions of 2, a menu of three items moves both support
     * items to overflow, while a menu of two leaves them as inflated. An empty ids array, null ids
     * and ids absent from the menu change nothing.
     */
    fun hideItemIfExceedsMaxActions(
        menu: Menu,
        ids: Array<Int?> = arrayOf(ResourceIds.item_info, ResourceIds.item_question),
        maxActions: Int = 2
    ) {
        val count = menu.children.count()
        if (count > maxActions && ids.isNotEmpty()) {
            ids.forEach { id ->
                id?.let { menu.findItem(it) }?.apply {
                    this.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }
            }
        }
    }

    override fun finish() {
        // When a Keep2-annotated activity is the task root, it starts a fresh root activity
        // instead of leaving the task empty.
        if (this.javaClass.isAnnotationPresent(Keep2::class.java) && isTaskRoot) {
            // start a new task root instead of closing the last activity
            restartTaskRoot()
        } else {
            super.finish()
            overridePushRightTransition()
        }
    }

    open fun onFragmentAttached(fragment: Fragment) {
        fragmentSupportHelper.attachListeners(fragment)
    }
    override fun setLanguageForWebSupport(version: String?) {
        this.supportDelegate.openArticleActivity(version)
    }

    override fun setThemeForNewChat(theme: String?) {
        this.supportDelegate.openNativeActivity(theme)
    }
    /**
     * Prefixes the title with a placeholder character that the ImageSpan draws as the icon. For
     * example, "Help" becomes "*    Help": index 0 is rendered as the drawable, followed by four
     * spaces of gap before the text.
     */
    fun buildMenuTitle(title: String, icon: Int): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        span.append("*    $title")
        span.setSpan(ImageSpan(this, icon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }

    fun restartTaskRoot() {
        // Targets the activity class resolved by appNavigation. The three flags clear the existing
        // task and start the target in a new one, so it becomes the new root.
        val intent = Intent(this, appNavigation.resolveClass(-1001))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The keyboard is hidden while the focused view still exists, before this activity
        // finishes.
        currentFocus?.let { it.hideSoftKeyboard() }
        // Calls super.finish directly, bypassing this class's finish override, which would route
        // back here while the Keep2 task-root condition holds.
        super.finish()
        resetLock()
        startActivity(intent)
        overridePushRightTransition()
    }
}
