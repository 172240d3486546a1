/*
 * Decides whether two support entry points (a primary chat target and a secondary info target) are
 * shown for the current screen, and launches them with parameters built from a fetched support
 * configuration. initialize stores the activity, settings and fragment callback, then fetches the
 * configuration asynchronously and completes readyDeferred whether the fetch succeeds or fails.
 * checkActivityState and onFragmentAttached suspend on that deferred before reading supportData;
 * onFragmentResumed does not wait. Screens are matched against configuration states by activity
 * simple name, by CustomerSupportMarker annotation value, or for HybridActivity by an alias from
 * AliasRegistry. The hybridParams and articleParams maps are overwritten by whichever screen last
 * matched, and the open methods send those maps.
 */
package app.inappmessage.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataResult
import di.module.SettingsStore
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.customer.support.data.remote.dto.CustomerSupportDto
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.sync.domain.model.RequestMode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.locator.ServiceLocator
import routing.AliasRegistry
import routing.RouterRegistry
import support.toCustomerSupportDto
import sync2.SyncRequests

class CustomerSupportManager {

    /**
     * Resolved through ServiceLocator in initialize; supplies the repository used for the
     * configuration fetch and the store read for the verification flag and tracker id.
     */
    interface SupportDependencies {
        fun itemRepository(): ItemRepository

        fun settingsStore(): SettingsStore
    }



    /**
     * Set by initialize; used to start target activities and, in updateVisibility and
     * onFragmentResumed, as the current screen name.
     */
    private var activity: Activity? = null

    /**
     * Receives the fragment treated as current; invoked on non-hybrid attaches and on resumes that
     * find a top fragment.
     */
    private var fragmentCallback: ((Fragment) -> Unit)? = null

    private var currentFragment: Fragment? = null

    /**
     * Null until a successful fetch sets it; openNativeActivity returns early while it is null.
     */
    private var primaryTarget: String? = null

    private var secondaryTarget: String? = null

    private var supportData: CustomerSupportDto? = null

    private var prefs: SettingsStore?=null

    /**
     * Replaced, never merged, and only when a state matches the screen, so a screen with no match
     * leaves the previous screen's values in place.
     */
    private var hybridParams: Map<String, String?> = mutableMapOf()

    private var articleParams: Map<String, String?> = mutableMapOf()

    val primaryVisibility = MutableStateFlow(false)

    val secondaryVisibility = MutableStateFlow(false)

    /**
     * Sidebar flags are set only from the fetched configuration in updateSidebarFlags.
     */
    private val oldSidebarVisibleState = MutableStateFlow(false)

    val oldSidebarVisible = oldSidebarVisibleState.asStateFlow()

    private val newSidebarVisibleState = MutableStateFlow(false)

    val newSidebarVisible = newSidebarVisibleState.asStateFlow()

    private val oldSidebarActiveState = MutableStateFlow(false)

    val oldSidebarActive = oldSidebarActiveState.asStateFlow()

    private val newSidebarActiveState = MutableStateFlow(false)

    val newSidebarActive = newSidebarActiveState.asStateFlow()

    // Completed once the support configuration request has finished, successfully or not.
    private val readyDeferred = CompletableDeferred<Unit>()




    /**
     * Before initialize sets prefs, the null store makes this false.
     */
    private fun needsVerification(): Boolean {
        return prefs?.getBoolean("need_verification") == true
    }

    /**
     * Waits for the configuration, then sets visibility for the activity by simple name;
     * HybridActivity is skipped because its visibility is decided per fragment in
     * onFragmentAttached.
     */
    fun checkActivityState(activity: FragmentActivity) {

        activity.lifecycleScope.launch {

            readyDeferred.await()

            if (needsVerification()) {
                primaryVisibility.tryEmit(false)
                secondaryVisibility.tryEmit(false)
                return@launch
            }

            val activityName = activity.javaClass.simpleName

            if (activityName == "HybridActivity") return@launch

            applyTrackingParams(activityName, isHybrid = false)
            applyNavigationParams(activityName, isHybrid = false)

            // When no state matches, the flows keep their previous values instead of being
            // cleared. Example: a state with chatSlug "c" and a blank infoSlug emits true for
            // primary and false for secondary.
            val exists = supportData?.states?.any { it?.activityName == activityName } == true
            val state  = supportData?.states?.firstOrNull { it?.activityName == activityName }

            val primary   = state?.chatSlug?.isNotBlank() == true
            val secondary = state?.infoSlug?.isNotBlank() == true

            if (exists) {
                primaryVisibility.tryEmit(primary)
                secondaryVisibility.tryEmit(secondary)
            }

        }
    }



    /**
     * readyDeferred is completed only here, so the awaits in the other methods suspend until this
     * fetch finishes.
     */
    fun initialize(activity: FragmentActivity, language: String, setCurrentFragment: (androidx.fragment.app.Fragment) -> Unit) {

        this.activity = activity

        val depends =  ServiceLocator.get(activity, SupportDependencies::class.java)
         prefs = depends.settingsStore()
        val item = depends.itemRepository()
        fragmentCallback = setCurrentFragment
        // When verification is needed, the fetch uses the FORCE_CACHE mode instead of the default
        // one.
        val mode = if (needsVerification()) RequestMode.FORCE_CACHE else RequestMode.DEFAULT

        activity.lifecycleScope.launch {

            val request = SyncRequests.createRequest(Service2.CustomerSupport, mode)

            when (val result = item.fetchPage(request)) {

                is ApiResult.Success<*> -> {
                    // A failed cast or conversion is swallowed, leaving supportData and both
                    // targets unchanged; the deferred is still completed so waiting screens
                    // continue.
                    try {
                         supportData = (result.value as SyncDataResult).data?.toCustomerSupportDto()
                        primaryTarget = supportData?.chatActivityName
                        secondaryTarget = supportData?.infoActivityName
                        updateSidebarFlags(supportData)
                    }catch (e : Exception){

                    }
                    readyDeferred.complete(Unit)
                }
                is ApiResult.Failure<*> -> {
                    readyDeferred.complete(Unit)
                }
            }
        }
    }

    fun  onFragmentAttached(activity: FragmentActivity?,fragment: Fragment) {
        // Runs in the fragment's scope, so the work is cancelled if the fragment is destroyed
        // before the configuration arrives.
        fragment.lifecycleScope.launch {
            readyDeferred.await()
            if (needsVerification()) {
                primaryVisibility.tryEmit(false)
                secondaryVisibility.tryEmit(false)
                return@launch
            }

            // Hybrid screens are matched against hybridStates by alias; with no match both entry
            // points are hidden and the parameter maps stay as they were.
            if (activity?.javaClass?.simpleName == "HybridActivity") {
                currentFragment = fragment
                val alias = AliasRegistry.provider.get()?.getAlias(fragment)
                val hybridStateData = supportData?.hybridStates?.firstOrNull { it?.activityName == alias }
                val supportFlag = hybridStateData != null
                val primary = hybridStateData?.chatSlug?.isNotBlank() == true
                val secondary = hybridStateData?.infoSlug?.isNotBlank() == true
                if (supportFlag) {
                    primaryVisibility.tryEmit(primary)
                    secondaryVisibility.tryEmit(secondary)
                    alias?.let { applyTrackingParams(it, isHybrid = true) }
                    alias?.let { applyNavigationParams(it, isHybrid = true) }
                } else {
                    primaryVisibility.tryEmit(false)
                    secondaryVisibility.tryEmit(false)
                }
                return@launch
            }

            // Null for an unannotated fragment; the builders then find no match, because null
            // names are excluded, and visibility is left unchanged.
            val alias = fragment.javaClass.getAnnotation(CustomerSupportMarker::class.java)?.value

            applyTrackingParams(alias, isHybrid = false)
            applyNavigationParams(alias, isHybrid = false)

            fragmentCallback?.invoke(fragment)

            alias?.let { updateVisibility(it) }
        }
    }



    /**
     * Does not await the configuration; if it runs before the fetch ends, supportData is null and
     * updateVisibility emits false for both.
     */
    fun onFragmentResumed(activity: FragmentActivity?,fragment: Fragment) {


        if (needsVerification()) {
            primaryVisibility.tryEmit(false)
            secondaryVisibility.tryEmit(false)
            return
        }

        val topFragment = getTopFragment(activity)
        // The activity name is used only when the activity has no fragments; an unannotated top
        // fragment yields null, so visibility is left untouched.
        val alias = if (topFragment != null) {
            topFragment.javaClass.getAnnotation(CustomerSupportMarker::class.java)?.value
        } else {
            this.activity?.javaClass?.simpleName
        }
        applyTrackingParams(alias, isHybrid = false)
        topFragment?.let { fr ->
            fragmentCallback?.invoke(fr)
        }
        alias?.let { updateVisibility(it) }
    }


    /**
     * A referrer matching a native state first replaces the maps; the primary target then receives
     * hybridParams as JSON. Nothing starts if the target, router or intent is null.
     */
    fun openNativeActivity(referrer: String?) {
        referrer?.let { applyTrackingParams(it, isHybrid = false) }
        val activityName = primaryTarget ?: return
        val destinationIntent = RouterRegistry.router.get()?.createIntent(activityName,Json.toJson(hybridParams)) ?: return
        activity?.startActivity(destinationIntent)
    }

    fun openArticleActivity(referring: String?) {
        referring?.let { applyNavigationParams(it, isHybrid = false) }
        val activityName = secondaryTarget ?: return
        // articleParams travels as JSON in the "add" extra rather than in the createIntent
        // argument.
        val destinationIntent = RouterRegistry.router.get()?.createIntent(activityName, null)?.putExtra("add",Json.toJson(articleParams)) ?: return
        activity?.startActivity(destinationIntent)
    }

    /**
     * Example: a hybrid state "Foo" with chatSlug "c", infoSlug "i" and tracker id "t" gives
     * hybridParams {initialState=c, userId=t, acnm=Foo} and articleParams {article=i, acnm=Foo}.
     * The any check guarantees first finds an element.
     */
    private fun buildHybridParams(activity: String?, wengageTrackerId: String?) {

        val hybridStates = supportData?.hybridStates

        if (hybridStates != null && hybridStates.any { it?.activityName != null && it?.activityName == activity }) {
            val current = hybridStates.first { it?.activityName == activity }

            val hybridMap = mutableMapOf<String, String?>().apply {
                put("initialState", current?.chatSlug)
                if (wengageTrackerId != null) put("userId", wengageTrackerId)
                put("acnm", activity)
            }
            hybridParams = hybridMap

            val navigationMap = mutableMapOf<String, String?>().apply {
                put("article", current?.infoSlug)
                put("acnm", activity)
            }
            articleParams = navigationMap
        }
    }

    /**
     * Same as the hybrid builder but reads states and adds no acnm key; userId is omitted when no
     * tracker id is stored.
     */
    private fun buildNativeParams(activity: String?, wengageTrackerId: String?) {
        val states = supportData?.states

        if (states != null && states.any { it?.activityName != null && it?.activityName == activity }) {
            val current = states.first { it?.activityName == activity }

            val hybridMap = mutableMapOf<String, String?>().apply {
                put("initialState", current?.chatSlug)
                if (wengageTrackerId != null) put("userId", wengageTrackerId)
            }
            hybridParams = hybridMap
            val navigationMap = mutableMapOf<String, String?>().apply {
                put("article",  current?.infoSlug)
            }
            articleParams = navigationMap
        }
    }

    private fun getWengageTrackerId(): String? = prefs?.getString("webengage_tracker_id")

    /**
     * Reads the tracker id on every call and rebuilds both parameter maps for the given screen;
     * applyNavigationParams has the same body.
     */
    private fun applyTrackingParams(activity: String?, isHybrid: Boolean) {
        val userId = getWengageTrackerId()
        if (isHybrid) buildHybridParams(activity, userId)
        else buildNativeParams(activity, userId)
    }

    private fun applyNavigationParams(activity: String?, isHybrid: Boolean) {
        val userId = getWengageTrackerId()
        if (isHybrid) buildHybridParams(activity, userId)
        else buildNativeParams(activity, userId)
    }

    private fun updateSidebarFlags(dto: CustomerSupportDto?) {

        // Unlike the visibility checks elsewhere, a blank but non-null slug counts here; chatSlug
        // drives the visible flags and infoSlug the active flags.
        oldSidebarVisibleState.value = dto?.states?.any { it?.activityName == "OldSidebar" && it?.chatSlug != null } == true

        newSidebarVisibleState.value = dto?.states?.any { it?.activityName == "NewSidebar" && it?.chatSlug != null } == true

        oldSidebarActiveState.value = dto?.states?.any { it?.activityName == "OldSidebar" && it?.infoSlug != null } == true

        newSidebarActiveState.value = dto?.states?.any { it?.activityName == "NewSidebar" && it?.infoSlug != null } == true
    }

    // Topmost fragment of the activity; for a NavHostFragment, its topmost child when there is one.
    private fun getTopFragment(activity: FragmentActivity?): Fragment? {

        // The last entry in the manager's fragment list is treated as the top; an empty list
        // returns null.
        val top = activity?.supportFragmentManager?.fragments?.lastIndex?.takeIf { it != -1 }
            ?.let { activity.supportFragmentManager.fragments[it] } ?: return null

        return if (top is NavHostFragment) {
            top.childFragmentManager.fragments.lastIndex.takeIf { it != -1 }
                ?.let { top.childFragmentManager.fragments[it] } ?: top
        } else top
    }

    /**
     * When the alias has no state, both branches emit false for both flows. Example: a state with
     * chatSlug "c" and a null infoSlug emits true for primary and false for secondary.
     */
    private fun updateVisibility(alias: String) {

        val state = supportData?.states?.firstOrNull { it?.activityName == alias }

        val primary = state?.chatSlug?.isNotBlank() == true
        val secondary = state?.infoSlug?.isNotBlank() == true

        val currentActivity = activity?.javaClass?.simpleName
        val supportExists = supportData?.states?.any { it?.activityName != null && it?.activityName == currentActivity } == true

        if (state == null && !supportExists) {
            primaryVisibility.tryEmit(false)
            secondaryVisibility.tryEmit(false)
        } else {
            primaryVisibility.tryEmit(primary)
            secondaryVisibility.tryEmit(secondary)
        }
    }

}
