/*
 * Connects the WebEngage SDK to several app interfaces: user attributes, login, events, screen
 * views, push registration and personalization placeholders. init stores appVersion, builds the
 * SDK config and hands it over through activity lifecycle callbacks, then calls start when a user
 * id is stored and requests a Firebase push token. start logs the user in and sets attributes
 * through putValue, and trackEvent converts Bundles to maps. Each call catches exceptions and
 * passes them to Logger2.logException.
 */
package analytics.tracking

import android.app.Application
import android.graphics.Color
import android.os.Bundle
import app.callback2.ResultCallback
import app.campaign.CampaignData
import app.lifecycle.Logger2
import app.analytics.CredentialsHolder
import com.google.firebase.messaging.FirebaseMessaging
import com.webengage.personalization.WEPersonalization
import com.webengage.sdk.android.WebEngage
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks
import com.webengage.sdk.android.WebEngageConfig
import di.module.SettingsStore
import java.util.Date

internal class WebEngageTracker(
    private val preference: SettingsStore
) : AnalyticsTracker, MessageLogger, Reporter,
    BundleCallback, MessageSender, ValueStore {

    val trackerName: String = "webengage"

    override fun getVersion(): String = trackerName
    /**
     * Null until init stores it; start then sends it as the "appversion" attribute, or an empty
     * string if start runs before init.
     */
    private var appVersion: String? = null

    override val isEnabled: Boolean
        get() = preference.getBoolean("isWebEngageEnabled", true)

    override fun start() {
        try {
            putValue("appversion", appVersion ?: "")
            val userId =
                preference.getString("webengage_tracker_id", "")
            // putValue above runs before this check, so the app version attribute is sent even
            // while the tracker is disabled.
            if (isEnabled) {
                if (userId.isNotEmpty()) {
                    WebEngage.get().user().apply {
                        login(userId)
                        setHashedPhoneNumber(userId)
                        // This inner value reads "ap" with -1 as default, so "user_id" is set only
                        // when a stored value is zero or more, e.g. 42 gives "42".
                        val userId = preference.getLong("ap", -1L)
                        if (userId > -1L) {
                            setAttribute("user_id", "$userId")
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun init(application: Application, appVersion: String) {
        try {
            this.appVersion = appVersion
            val builder = WebEngageConfig.Builder()
                .setWebEngageKey(CredentialsHolder.credentials.webEngageKey)
                .setPushSmallIcon(DrawableIds.ic_webengage_notification)
                .setPushLargeIcon(DrawableIds.ic_webengage_notification)
                .setPushAccentColor(Color.parseColor("#ff0000"))
            val proxyUrl = preference.getString("webengage_proxy")
            // A null or blank proxy setting leaves the builder without a proxy URL.
            if (!proxyUrl.isNullOrBlank() && proxyUrl.isNotEmpty()) {
                builder.setProxyURL(proxyUrl)
            }
            application.registerActivityLifecycleCallbacks(
                WebEngageActivityLifeCycleCallbacks(
                    application,
                    builder.build()
                )
            )
            // Only a stored, nonzero "ap" value triggers start here; a missing value comes back as
            // null and skips it.
            val userId = preference.getLong("ap")
            if (userId != null && userId != 0L) {
                start()
            }
            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }
                    val token = task.result
                    AnalyticsDispatcher.sendFirebaseToken(token)
                }
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    /**
     * Registers a placeholder callback under id; report(id) removes the registration for that same
     * id.
     */
    override fun reportWithCallback(id: String, callback: (String) -> Unit) {
        try {
            WEPersonalization.get().registerWEPlaceholderCallback(
                id, PlaceholderCallback(callback)
            )
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun report(id: String) {
        try {
            WEPersonalization.get().unregisterWEPlaceholderCallback(id)

        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun logMessage(token: String) {
        try {
            WebEngage.get().setRegistrationID(token)

        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }


    /**
     * Only Date, Boolean, String and Number values are sent; null and any other type are ignored.
     * Separate branches let each smart cast pick the matching setAttribute overload.
     */
    override fun putValue(key: String, value: Any?) {
        try {
            WebEngage.get().user().apply {
                when (value) {
                    is Date -> {
                        setAttribute(key, value)
                    }

                    is Boolean -> {
                        setAttribute(key, value)
                    }

                    is String -> {
                        setAttribute(key, value)
                    }

                    is Number -> {
                        setAttribute(key, value)
                    }
                }
            }
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    override fun sendMessage(tag: String) {
        try {
            WebEngage.get().analytics().screenNavigated(tag);
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    /**
     * Entries with null values are left out of the map, e.g. a Bundle {a=1, b=null} sends only
     * a=1; nothing is sent while disabled.
     */
    override fun trackEvent(eventName: String, attributes: Bundle) {
        try {
            if (isEnabled) {
                WebEngage.get().analytics().track(
                    eventName,
                    HashMap<String, Any>().apply {
                        attributes.keySet().forEach { key ->
                            val value = attributes[key]
                            value?.let {
                                put(key, value)
                            }
                        }
                    }
                )
            }
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    /**
     * Only onSuccess acts: it records an impression and passes the campaign's "extraData" custom
     * value to the callback, or an empty string when it is missing or not a String.
     */
    class PlaceholderCallback(
        private val callback: ((String) -> Unit)
    ) : ResultCallback {
        override fun onError(
            campaignId: String?,
            targetViewId: String,
            error: java.lang.Exception
        ) {
        }

        override fun onComplete(campaignData: CampaignData) {}

        override fun onSuccess(campaignData: CampaignData) {
            campaignData.trackImpression(null)
            callback.invoke(
                (campaignData.content?.customData?.get("extraData")
                        as? String).orEmpty()
            )
        }
    }
}
