// Stand-in for the WebEngage personalization SDK (com.webengage:android-personalization), which
// no registry here serves. Keeps the placeholder callbacks the app registers (in the inline
// renderer's PropertyRegistry too). There is no campaign server: deliverCampaign stands for its
// answer, a campaign's template for a placeholder. The template is parsed by the inline renderer's
// TemplateParser and handed to the placeholder's callback through InlineCallbackDispatcher. When the
// placeholder's view is given, the campaign is drawn into it (a "FrameLayout" template as cards, any
// other as a banner of its "View" parts), and its impression is tracked.
package com.webengage.personalization

import android.app.Activity
import android.util.JsonReader
import android.view.ViewGroup
import app.callback2.ResultCallback
import app.campaign.CampaignData
import inline.BannerCampaignView
import inline.InlineCallbackDispatcher
import inline.InlineCampaignView
import inline.PropertyRegistry
import inline.StringListener
import inline.TemplateParser
import java.io.StringReader
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class WEPersonalization private constructor() {

    @Volatile
    var initialized: Boolean = false
        private set

    private val placeholderCallbacks = java.util.concurrent.ConcurrentHashMap<String, ResultCallback>()

    fun init() {
        initialized = true
    }

    fun registerWEPlaceholderCallback(targetViewId: String, callback: ResultCallback) {
        placeholderCallbacks[targetViewId] = callback
        PropertyRegistry.cachePlaceholderCallback(targetViewId, callback)
    }

    fun unregisterWEPlaceholderCallback(targetViewId: String) {
        placeholderCallbacks.remove(targetViewId)
        PropertyRegistry.removePlaceholderCallback(targetViewId)
    }

    fun hasPlaceholderCallback(targetViewId: String): Boolean = placeholderCallbacks.containsKey(targetViewId)

    suspend fun deliverCampaign(
        targetViewId: String,
        template: String,
        activity: Activity? = null,
        placeholder: ViewGroup? = null
    ): CampaignData {
        val data = TemplateParser().parseTemplateData(JsonReader(StringReader(template)), targetViewId)
        InlineCallbackDispatcher.onSuccess(data)
        val content = data.content
        if (activity != null && placeholder != null && content != null && !data.isDataOption) {
            val scope = CoroutineScope(Dispatchers.Main)
            if (content.layoutType == "FrameLayout") {
                InlineCampaignView(data.campaignId, WeakReference(activity), placeholder, content, scope).render()
            } else {
                val banner = BannerCampaignView(data.campaignId, scope, activity, placeholder, content, NoResourceListener)
                banner.loadData()
                banner.createView()?.let { placeholder.addView(it) }
            }
            InlineCallbackDispatcher.trackImpression(targetViewId, data.variationId ?: "", data.campaignId, data, true)
        }
        return data
    }

    private object NoResourceListener : StringListener {
        override fun onMessage(str: String) {}
        override fun onWarning(str: String) {}
        override fun onFailure(str: String) {}
    }

    companion object {
        private val instance = WEPersonalization()

        @JvmStatic
        fun get(): WEPersonalization = instance
    }
}
