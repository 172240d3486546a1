/*
 * Routes inline campaign events to registered listeners, mostly by launching a new main-thread
 * coroutine for each call. Success, completion and error results go to the placeholder callback
 * that PropertyRegistry holds for the event's target view ID. Campaign errors and impressions go
 * to every registered CampaignCallback, and so do clicks, which run on the caller's thread.
 * Property triggers and deep links reach only the one listener keyed by property ID or campaign
 * ID. trackImpression calls onComplete first and sends the view event once per view and campaign
 * pair, using PropertyRegistry's rendered values to tell whether it was already sent.
 */
package inline

import app.callback2.CampaignCallback
import app.callback2.MessageCallback
import app.callback2.PropertyCallback
import app.callback2.ResultCallback
import app.campaign.CampaignData
import com.webengage.sdk.android.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InlineCallbackDispatcher :  ResultCallback, MessageCallback ,PropertyCallback{

    // Campaign callbacks
    private val campaignCallbacks = mutableListOf<CampaignCallback>()
    /**
     * dispatchDeepLink looks this map up by campaign ID, so the id passed to registerViewListener
     * must be that campaign ID; a second registration under the same key replaces the first.
     */
    private val campaignClickHandlers = mutableMapOf<String, DeepLinkListener>()

    // Screen listeners
    private val screenListeners = mutableListOf<MessageCallback>()


    // External property callbacks keyed by property ID
    private val propertyCallbacks  = mutableMapOf<String,PropertyCallback>()

    override fun onPropertyTriggered(propertyID: String){
        // The check runs on the caller's thread but the lookup runs later in the coroutine, so a
        // listener removed in between gets nothing.
        if(propertyCallbacks?.containsKey(propertyID) == true){
            CoroutineScope(Dispatchers.Main).launch {
                propertyCallbacks.get(propertyID)?.onPropertyTriggered(propertyID);
            }
        }
    }

    override fun onSuccess(data: CampaignData) {
        // The callback is resolved before launching, so one removed from the registry afterwards
        // still receives this event.
        val callback = PropertyRegistry.getPlaceholderCallback(data.targetViewId)
        Logger.d("WebEngage-Inline", "CallbackDispatcher: onDataReceived called for ${data.targetViewId} with callback $callback")
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onSuccess(data)
        }
    }

    override fun onComplete(data: CampaignData) {
        val callback = PropertyRegistry.getPlaceholderCallback(data.targetViewId)
        Logger.d("WebEngage-Inline", "PropertyProcessor: WECallbackDispatcher onRendered callback $callback")
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onComplete(data)
        }
    }

    override fun onMessage(screenName: String) {
        // The list is read when the coroutine runs, not when onMessage is called.
        CoroutineScope(Dispatchers.Main).launch {
            screenListeners.forEach { it.onMessage(screenName) }
        }
    }

    override fun onError(campaignId: String?, targetViewId: String, error: Exception) {
        val callback = PropertyRegistry.getPlaceholderCallback(targetViewId)
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onError(campaignId, targetViewId, error)
        }
    }

    // Campaign handling
    fun onCampaignPrepared(campaignId: String, data: CampaignData): CampaignData {
        if (campaignCallbacks.size > 0) {
            campaignCallbacks.forEach { callback ->
            }
        } else {
            // Only the no-callback case logs; both paths return data as passed in.
            Logger.d("WebEngage-Inline", "onCampaignPrepared no callback attached ${campaignId}")
            return data
        }
        return data
    }

    fun notifyCampaignError(
        campaignId: String?,
        variationId: String?,
        pId: String,
        targetViewId: String,
        error: Exception
    ) {
        // The size check and loop run when the coroutine executes, so callbacks registered after
        // this call but before dispatch also get the error.
        CoroutineScope(Dispatchers.Main).launch {
            if (campaignCallbacks.size > 0) {
                campaignCallbacks.forEach { callback ->
                    callback.onError(campaignId, targetViewId, error)
                }
            }
        }
    }

    fun trackImpression(
        pId: String,
        variationId: String,
        campaignId: String,
        data: CampaignData,
        trackEvents: Boolean
    ){
        // Called first so the placeholder callback sees completion even when trackEvents is false
        // or the impression was already recorded.
        onComplete(data)
        if(trackEvents) {
            // The key joins view and campaign IDs, e.g. view "banner" and campaign "c1" give
            // "banner_c1"; once stored, later renders of that pair skip the event.
            if (!PropertyRegistry.containsRenderedValue(data.targetViewId + "_" + campaignId)) {
                PersonalizationTracker.trackEvent(
                    "app_personalization_view",
                    pId,
                    variationId,
                    campaignId,
                    data.content?.customData
                )
                Logger.d(
                    "WebEngage-Inline",
                    "Tracking Impression for campaign $campaignId on view: ${data.targetViewId} "
                )
                // Stored only after trackEvent returns, so if trackEvent throws the pair stays
                // unrecorded and a later render tries again.
                PropertyRegistry.addRenderedValue(data.targetViewId + "_" + campaignId)
            } else {
                Logger.d(
                    "WebEngage-Inline",
                    "Impression for campaign $campaignId on view: ${data.targetViewId} has already been tracked"
                )
            }
        }
        // onImpression fires on every call, whatever trackEvents or the duplicate check decided.
        CoroutineScope(Dispatchers.Main).launch {
            if (campaignCallbacks.size > 0) {
                campaignCallbacks.forEach { callback ->
                    callback.onImpression(data)
                }
            }
        }
    }

    fun registerPropertyCallback(propertyID: String, listener: PropertyCallback){
        // A second listener for the same property ID replaces the first.
        propertyCallbacks.put(propertyID, listener)
    }

    fun unregisterPropertyCallback(propertyID: String){
        propertyCallbacks.remove(propertyID)
    }

    // Campaign callback registration
    fun registerCampaignCallback(WECampaignCallback: CampaignCallback) {
        // Duplicates are kept, so a callback added twice receives each event twice; unregister
        // removes one occurrence.
        campaignCallbacks.add(WECampaignCallback)
    }

    fun unregisterCampaignCallback(WECampaignCallback: CampaignCallback) {
        campaignCallbacks.remove(WECampaignCallback)
    }

    fun registerViewListener(id: String, listener: DeepLinkListener) {
        campaignClickHandlers[id] = listener
    }

    fun unregisterViewListener(id: String) {
        campaignClickHandlers.remove(id)
    }

    fun dispatchDeepLink(
        campaignId: String,
        deepLink: String,
        actionId: String
    ) {
        // Runs on the caller's thread; with no listener for the campaign ID the deep link is
        // dropped.
        if(campaignClickHandlers.containsKey(campaignId)){
            campaignClickHandlers.get(campaignId)?.onDeepLink(campaignId, deepLink, actionId)
        }
    }

    fun trackClick(
        pId: String,
        variationId: String,
        actionId: String?,
        deepLink: String,
        data: CampaignData
    ): Boolean {
        val campaignId = data.campaignId
        val customData = data.content?.customData;
        // actionId must be non-null here, since !! throws NullPointerException before any callback
        // runs; the click event is recorded even if no callback handles it.
        PersonalizationTracker.trackEvent("app_personalization_click", pId, variationId, campaignId, customData,actionId!!)
        if (campaignCallbacks.size > 0) {
            // Every callback is called even after one returns true; e.g. results false, true,
            // false give true.
            var handled = false
            campaignCallbacks.forEach { callback ->
                if (callback.onClick(pId, variationId, campaignId, actionId, deepLink, data.targetViewId, data)) handled = true
            }
            return handled
        }
        return false
    }

    // Screen listener registration
    fun registerScreenListener(listener: MessageCallback) {
        screenListeners.add(listener)
    }

    fun unregisterScreenListener(listener: MessageCallback) {
        screenListeners.remove(listener)
    }

    // Check if any callbacks are active
    fun hasActiveCallbacks(): Boolean {
        // Property callbacks, screen listeners and deep-link listeners do not count here.
        return campaignCallbacks.isNotEmpty() ||
                PropertyRegistry.hasPlaceholderCallbacks()
    }
}
