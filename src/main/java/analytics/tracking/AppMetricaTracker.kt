/*
 * Sends events, screen views, user profile attributes and app opens to AppMetrica. It is switched
 * by the "is_appMetrica_enabled" preference, which is read on every isEnabled access and defaults
 * to true. AnalyticsDispatcher calls init once and then the other methods. Every SDK call except
 * the app-open reports is wrapped so that an exception is logged instead of being thrown back to
 * the dispatcher.
 */
package analytics.tracking

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.analytics.CredentialsHolder
import app.lifecycle.Logger2 as Logger
import di.module.SettingsStore
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceScreen
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import java.util.Date

class AppMetricaTracker(private val preference: SettingsStore) : AnalyticsTracker, IntentCallback,
    BundleCallback, MessageSender, ValueStore {

    private val trackerName = "appmetrica"
    /**
     * AnalyticsDispatcher.trackEvent matches this name against a tracker identifier.
     */
    override fun getVersion(): String {
        return trackerName
    }

    override val isEnabled: Boolean
        get() = preference.getBoolean("is_appMetrica_enabled", true)

    override fun init(application: Application, appVersion: String) {
        try {
            // -1 marks that no id is stored, and only a stored id is set as the user profile id at
            // activation.
            val metricaId = preference.getLong("ap", -1L)

            val config = AppMetricaConfig.newConfigBuilder(CredentialsHolder.credentials.apiKey)
                .withAppVersion(appVersion)
            if (metricaId != -1L) {
                config.withUserProfileID(metricaId.toString())
            }
            AppMetrica.activate(application.applicationContext, config.build())
            // Activity tracking is enabled only after activate has run.
            AppMetrica.enableActivityAutoTracking(application)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    override fun start() {
        try {
            // Reads the id saved by AnalyticsDispatcher.saveTrackerId; an empty value leaves the
            // profile untouched.
            val userId = preference.getString("webengage_tracker_id", "")
            if (userId.isNotEmpty()) {
                val profile = UserProfile.newBuilder()
                // The same id is reported under both the "login" and "hashPhone" attributes and is
                // then set as the profile id.
                profile.apply(Attribute.customString("login").withValue(userId))
                profile.apply(Attribute.customString("hashPhone").withValue(userId))
                AppMetrica.reportUserProfile(profile.build())
                AppMetrica.setUserProfileID(userId)
            }
        } catch (ex: java.lang.Exception) {
            Logger.logException(ex)
        }
    }

    override fun openIntent(activity: Activity?, intent: Intent?) {
        // With both arguments non-null, two app opens are reported; with neither, nothing is
        // reported.
        intent?.let {
            AppMetrica.reportAppOpen(it)
        }
        activity?.let {
            AppMetrica.reportAppOpen(it)
        }
    }

    override fun sendMessage(tag: String) {
        try {
            // A screen view is sent as an e-commerce show-screen event named by the tag.
            val eCommerceScreen = ECommerceScreen()
            eCommerceScreen.name = tag
            AppMetrica.reportECommerce(ECommerceEvent.showScreenEvent(eCommerceScreen))
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    override fun putValue(key: String, value: Any?) {
        try {
            // Builds a profile with a single attribute, chosen by the value's type. A Number is
            // stored as a Double, so an Int 5 becomes 5.0, and a Date is stored as its toString
            // text. Null and any other type give no profile, and nothing is reported.
            val profile = when (value) {
                is Boolean -> UserProfile.newBuilder().apply(
                    io.appmetrica.analytics.profile.Attribute.customBoolean(key)
                        .withValue(value)
                ).build()

                is Number -> UserProfile.newBuilder().apply(
                    io.appmetrica.analytics.profile.Attribute.customNumber(key)
                        .withValue(value.toDouble())
                ).build()

                is String -> UserProfile.newBuilder().apply(
                    io.appmetrica.analytics.profile.Attribute.customString(key)
                        .withValue(value)
                ).build()

                is Date -> UserProfile.newBuilder().apply(
                    io.appmetrica.analytics.profile.Attribute.customString(key)
                        .withValue(value.toString())
                ).build()

                else -> null
            }
            if (profile != null) {
                AppMetrica.reportUserProfile(profile)
            }
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    override fun trackEvent(eventName: String, attributes: Bundle) {
        try {
            // The Bundle is copied into a map of its keys and values before reporting.
            AppMetrica.reportEvent(eventName, BundleConverter.toHashMap(attributes))
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }
}
