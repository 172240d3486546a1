/*
 * Tracks which screen is in front and, from a remotely fetched configuration, decides whether two
 * customer-support entry points should be visible and what parameters to send when one is opened.
 * registerActivityForCustomerSupport must run first: it stores the activity, the preferences and
 * the fragment callback, then starts the fetch. Until the fetch callback parses a response, dto is
 * null and every lookup reports nothing available. Screen changes go through observerHandler,
 * handleFragment and handleHybridFragment, which resolve a screen name, rebuild the shared
 * parameter maps and emit to the two visibility flows. openInitialState and openArticle then read
 * those maps and routes to start an Intent from the stored activity.
 */
package ir.welvotra.android.core.customer.support.service

import routing.ArticleRouter
import routing.ArticleRouterHolder
import routing.HybridResolver
import routing.HybridResolverHolder

import support.CustomerSupport

import injection.ProviderLocator

import storage.PreferenceStore

import logging.DebugLog

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.google.gson.reflect.TypeToken

import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.customer.support.data.remote.dto.CustomerSupportDto
import ir.welvotra.android.core.json.Json

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import network.NetworkRequest
import network.RequestCallback

class DefaultCustomerSupport : CustomerSupport {

    /**
     * Set only by the network callback; while null, the matching open method builds no Intent and
     * starts nothing.
     */
    private var initialRoute: String? = null
    private var articleRoute: String? = null
    private var dto: CustomerSupportDto? = null
    private var preferences: PreferenceStore? = null
    private var currentActivity: Activity? = null
    private var currentFragment: Fragment? = null
    /**
     * Replaced wholesale, never merged, by buildStateParams or buildHybridParams, so the last
     * successful build decides what the open methods send.
     */
    private var initialStateParams: MutableMap<String, Any?> = mutableMapOf()
    private var articleParams: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Callback from registration, invoked with whichever fragment a handler resolves as current.
     */
    private var fragmentCallback: ((Fragment) -> Unit)? = null

    /**
     * Primary follows a non-blank initialState and secondary follows a non-blank article; tryEmit
     * on a MutableStateFlow never fails, and emitting the current value again does not notify
     * collectors.
     */
    private val _primaryVisibility = MutableStateFlow(false)
    override val primaryVisibilityFlow: StateFlow<Boolean> get() = _primaryVisibility

    private val _secondaryVisibility = MutableStateFlow(false)
    override val secondaryVisibilityFlow: StateFlow<Boolean> get() = _secondaryVisibility

    override fun registerActivityForCustomerSupport(
        activity: FragmentActivity,
        language: String,
        setCurrentFragment: (Fragment) -> Unit
    ) {
        this.currentActivity = activity
        // Runs outside the try block, so a failed lookup or cast propagates to the caller; it is
        // assigned before the request because needVerification reads preferences there.
        this.preferences = (ProviderLocator.get(activity, ConfigProvider::class.java) as ConfigProvider).getPreferences()
        this.fragmentCallback = setCurrentFragment

        try {
            val reqHandler = NetworkRequest.create()
                .setServiceId("226")
                .setVersion("1")
                .setPlatform("1")
                .setLanguage(language)
                .setVerificationNeeded(needVerification())
                .setCallback(object : RequestCallback {
                    // Each delivery overwrites dto and both routes, whether or not it came from
                    // cache; the cache flags are not consulted.
                    override fun onDataReady(data: String?, isFromCache: Boolean, isRevalidated: Boolean) {
                        val model: CustomerSupportDto =
                            Json.fromJson(data, object : TypeToken<CustomerSupportDto>() {}.type)

                        this@DefaultCustomerSupport.dto = model
                        this@DefaultCustomerSupport.initialRoute = model.initialRoute
                        this@DefaultCustomerSupport.articleRoute = model.articleRoute
                    }

                    // No data or an error leaves any earlier dto and routes in place.
                    override fun onNoData(serviceId: String?, isCallback: Boolean) {}
                    override fun onError(serviceId: String?, isCallback: Boolean) {}
                })
            reqHandler.execute(activity)
        } catch (e: Exception) {
            // Only failures while building or executing the request are caught here, not ones
            // raised later inside the callback.
            DebugLog.log(e)
        }
    }

    override fun observerHandler(activity: FragmentActivity) {
        if (needVerification()) {
            _primaryVisibility.tryEmit(false)
            _secondaryVisibility.tryEmit(false)
            return
        }

        // HybridActivity screens are left to handleHybridFragment.
        if (activity.javaClass.simpleName == "HybridActivity") return
        val activityName = activity.javaClass.simpleName


        // Both calls rebuild the maps for the same name, and the second replaces them without a
        // tracker id, so afterwards initialStateParams has no userId entry.
        buildParamsWithTracker(activityName,  false)
        buildParams(activityName, false)

        val item = dto?.states?.firstOrNull { policy ->
            policy.name == activityName
        }

        // When no state matches, neither flow is emitted and the previous visibility stays.
        item?.let {
            // An initialState of "  " is blank, so the primary entry is hidden.
            _primaryVisibility.tryEmit(it.initialState?.isNotBlank() ?: false)
            _secondaryVisibility.tryEmit(it.article?.isNotBlank() ?: false)
        }
    }

    /**
     * Only checks that article is non-null, so an empty article still returns true here even
     * though the visibility logic would hide it.
     */
    override fun hasNewSidebarArticle(): Boolean {
        return dto?.states?.any {
            it.name == "NewSidebar" && it.article != null
        } ?: false
    }

    override fun hasOldSidebarArticle(): Boolean {
        return dto?.states?.any {
            it.name == "OldSidebar" && it.article != null
        } ?: false
    }

    override fun hasNewSidebarInitialState(): Boolean {
        return dto?.states?.any {
            it.name == "NewSidebar" && it.initialState != null
        } ?: false
    }

    override fun hasOldSidebarInitialState(): Boolean {
        return dto?.states?.any {
            it.name == "OldSidebar" && it.initialState != null
        } ?: false
    }

/**
 * Type the locator result is cast to in order to reach the preference store.
 */
interface ConfigProvider {
        fun getPreferences(): PreferenceStore
    }

    /**
     * Before registration preferences is null, which yields false, so handlers treat verification
     * as not needed.
     */
    private fun needVerification(): Boolean = preferences?.getBoolean("need_verification") == true

    /**
     * Returns without touching the maps when dto is missing or no state matches, so the earlier
     * parameters remain.
     */
    private fun buildStateParams(activeScreenName: String?, trackerId: String? = null) {
        val list = dto?.states ?: return

        // The non-null check means a null screen name never matches a state.
        val item = list.firstOrNull { it.name != null && it.name == activeScreenName } ?: return

        val iStateParams = mutableMapOf<String, Any?>("initialState" to item.initialState)
        val aParams = mutableMapOf<String, Any?>("article" to item.article)

        trackerId?.let { iStateParams["userId"] = it }

        initialStateParams = iStateParams
        articleParams = aParams
    }

    /**
     * Same lookup as buildStateParams but over hybridStates, and the screen name is also added
     * under "acnm" to both maps.
     */
    private fun buildHybridParams(activeScreenName: String?, trackerId: String? = null) {
        val list = dto?.hybridStates ?: return

        val item = list.firstOrNull { it.name != null && it.name == activeScreenName } ?: return

        val iStateParams = mutableMapOf<String, Any?>("initialState" to item.initialState)
        val aParams = mutableMapOf<String, Any?>("article" to item.article)

        trackerId?.let { iStateParams["userId"] = it }
        iStateParams["acnm"] = activeScreenName
        aParams["acnm"] = activeScreenName

        initialStateParams = iStateParams
        articleParams = aParams
    }

    /**
     * Takes the last fragment in the activity's manager and, if it is a NavHostFragment, descends
     * one level to that host's last child; for [A, NavHost[B, C]] the result is C. An empty host
     * returns the host itself.
     */
    private fun findCurrentFragment(activity: FragmentActivity?): Fragment? {
        var fragment: Fragment? = null
        val fragments = activity?.supportFragmentManager?.fragments ?: return fragment
        if (fragments.lastIndex != -1) {
            fragment = activity?.supportFragmentManager?.fragments?.get(fragments.lastIndex)
            if (fragment is NavHostFragment) {
                val secondFragments = fragment.childFragmentManager.fragments
                if (secondFragments.lastIndex != -1) {
                    fragment = fragment.childFragmentManager.fragments[secondFragments.lastIndex]
                }
            }
        }
        return fragment
    }

    override fun handleFragment(activity: FragmentActivity?, fragment: Fragment) {
        if (!needVerification()) {
            val foundFragment = findCurrentFragment(activity)
            var activeScreenName: String? = null

            if (foundFragment != null) {
                // Unannotated fragments give a null name, which skips the visibility update and
                // leaves the maps unchanged.
                activeScreenName = foundFragment.javaClass.getAnnotation(CustomerSupportMarker::class.java)?.value
            } else {
                // With no fragment present, the stored activity's simple name is used as the
                // screen name.
                activeScreenName = currentActivity?.javaClass?.simpleName
            }

            buildParamsWithTracker(activeScreenName, false)

            if (foundFragment != null) fragmentCallback?.invoke(foundFragment)

            if (activeScreenName != null) updateVisibility(activeScreenName)
        } else {
            _primaryVisibility.tryEmit(false)
            _secondaryVisibility.tryEmit(false)
        }
    }

    override fun handleHybridFragment(activity: FragmentActivity?, fragment: Fragment) {
        if (!needVerification()) {
            if (activity?.javaClass?.simpleName != "HybridActivity") {
                val activeScreenName = fragment.javaClass.getAnnotation(CustomerSupportMarker::class.java)?.value

                buildParamsWithTracker(activeScreenName, false)
                // Called after the tracker variant, so the final maps carry no userId.
                buildParams(activeScreenName, false)

                fragmentCallback?.invoke(fragment)

                activeScreenName?.let { updateVisibility(it) }

            } else {
                currentFragment = fragment
                // A null resolver gives a null acName, and the lookup below then matches any
                // hybrid state whose name is also null.
                val mapping = HybridResolverHolder.instance.get() as HybridResolver?
                val acName = mapping?.resolveRoute(fragment)

                val supportItem = dto?.hybridStates?.firstOrNull { it.name == acName }
                val hasSupport = supportItem != null
                val hasPrimary = supportItem?.initialState?.isNotBlank() ?: false
                val hasSecondary = supportItem?.article?.isNotBlank() ?: false

                // Unlike updateVisibility, a hybrid screen without an entry explicitly hides both
                // entry points.
                if (hasSupport) {
                    _primaryVisibility.tryEmit(hasPrimary)
                    _secondaryVisibility.tryEmit(hasSecondary)
                    // تنظیم پارامترها
                    acName?.let { name ->
                        buildParams(name, true)
                        // Runs last, so the maps end up holding both userId and acnm.
                        buildParamsWithTracker(name, true)
                    }
                } else {
                    _primaryVisibility.tryEmit(false)
                    _secondaryVisibility.tryEmit(false)
                }
            }
        } else {
            _primaryVisibility.tryEmit(false)
            _secondaryVisibility.tryEmit(false)
        }
    }

    private fun buildParamsWithTracker(activeScreenName: String?, isHybrid: Boolean) {
        // A missing tracker id means no userId key is added.
        val trackerId = preferences?.getString("webengage_tracker_id")
        if (isHybrid) {
            buildHybridParams(activeScreenName, trackerId)
        } else {
            buildStateParams(activeScreenName, trackerId)
        }
    }

    private fun buildParams(activeScreenName: String?, isHybrid: Boolean) {
        if (isHybrid) {
            buildHybridParams(activeScreenName)
        } else {
            buildStateParams(activeScreenName)
        }
    }

    override fun openInitialState(name: String?) {
        var intent: Intent? = null
        // Uses the hybrid states when the stored activity is HybridActivity and the regular states
        // otherwise.
        name?.let { buildParamsWithTracker(it, currentActivity?.javaClass?.simpleName == "HybridActivity") }
        initialRoute?.let {
            val caller = ArticleRouterHolder.instance.get() as ArticleRouter?
            intent = caller?.createIntent(it, Json.toJson(initialStateParams))
        }
        intent?.let { currentActivity?.startActivity(it) }
    }

    override fun openArticle(name: String?) {
        var intent: Intent? = null
        // Always rebuilds from the regular states without a tracker id, and sends the article map
        // as the "add" extra instead of as the router argument.
        name?.let { buildParams(it, false) }
        articleRoute?.let {
            val caller = ArticleRouterHolder.instance.get() as ArticleRouter?
            intent = caller?.createIntent(it, null)

            intent?.putExtra("add", Json.toJson(articleParams))
        }
        intent?.let { currentActivity?.startActivity(it) }
    }

    /**
     * Looks the name up in the regular states only, falling back to whether the stored activity
     * has its own entry.
     */
    private fun updateVisibility(activeScreenName: String) {
        val policy = dto?.states?.firstOrNull { policy ->
            policy.name == activeScreenName
        }

        val hasPrimary = policy?.initialState?.isNotBlank() ?: false
        val hasSecondary = policy?.article?.isNotBlank() ?: false

        // With policy null but an activity entry present, hasPrimary and hasSecondary are both
        // false, so the emissions match the else branch.
        if (policy != null || hasActivityPolicy()) {
            _primaryVisibility.tryEmit(hasPrimary)
            _secondaryVisibility.tryEmit(hasSecondary)
        } else {
            _primaryVisibility.tryEmit(false)
            _secondaryVisibility.tryEmit(false)
        }
    }

    /**
     * States with a null name never match, even before registration when currentActivity is null.
     */
    private fun hasActivityPolicy(): Boolean {
        return dto?.states?.any {
            it.name != null && it.name == currentActivity?.javaClass?.simpleName
        } ?: false
    }
}
