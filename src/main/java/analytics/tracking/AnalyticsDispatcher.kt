/*
 * Routes analytics calls from the app to a fixed set of SDK trackers. init must run first, because
 * it builds the tracker list, fills the event-type table and initialises each enabled tracker;
 * until then every dispatch finds no trackers. Most methods pick trackers by the capability
 * interface they implement and skip disabled ones, checking isEnabled again on every call.
 * trackEvent instead picks its trackers through the event-type table.
 */
package analytics.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import di.module.SettingsStore
import ir.welvotra.android.analytics.model.AnalyticEventType
import ir.welvotra.android.analytics.model.AnalyticTracker
import java.util.EnumMap

object AnalyticsDispatcher {
    /**
     * Concrete tracker instances, filled by createTrackers. Their order is the order in which
     * every dispatch reaches them.
     */
    private val trackers = mutableListOf<AnalyticsTracker>()
    /**
     * Maps each event type to the tracker identifiers allowed to receive it. It stays empty until
     * registerEventTypes runs, and while it is empty trackEvent reaches no tracker.
     */
    private val trackersByEventType = EnumMap<AnalyticEventType, List<AnalyticTracker>>(AnalyticEventType::class.java)

    fun registerEventTypes() {
        trackersByEventType.apply {
            put(
                AnalyticEventType.PRODUCT,
                listOf(
                    AnalyticTracker.WEBENGAGE,
                    AnalyticTracker.FIREBASE
                )
            )
            put(AnalyticEventType.BUSINESS, listOf(AnalyticTracker.WEBENGAGE))
            put(AnalyticEventType.INTERNAL, listOf(AnalyticTracker.WEBENGAGE))
            put(
                AnalyticEventType.EXTERNAL,
                listOf(
                    AnalyticTracker.APP_METRICA,
                    AnalyticTracker.FIREBASE
                )
            )
            put(
                AnalyticEventType.UNKNOWN,
                listOf(
                    AnalyticTracker.WEBENGAGE,
                    AnalyticTracker.APP_METRICA,
                    AnalyticTracker.FIREBASE
                )
            )
        }
    }

    /**
     * Unions the lists of the given types into a set, so a tracker shared by several types appears
     * once: PRODUCT plus EXTERNAL gives WEBENGAGE, FIREBASE and APP_METRICA, with FIREBASE counted
     * only once. With no types the UNKNOWN list is used, and a type missing from the table adds
     * nothing.
     */
    fun getTrackersFor(vararg types: AnalyticEventType): Set<AnalyticTracker> {
        return mutableSetOf<AnalyticTracker>().also { eventTypes ->
            if (types.isEmpty()) {
                eventTypes.addAll(trackersByEventType[AnalyticEventType.UNKNOWN] ?: emptyList())
            } else {
                types.forEach { eventTypes.addAll(trackersByEventType[it] ?: emptyList()) }
            }
        }
    }

    fun init(application: Application, preference: SettingsStore, appVersion: String) {
        // Trackers must exist before the table is filled and their init calls run.
        createTrackers(application, preference)
        registerEventTypes()
        trackers.asSequence().filter { it.isEnabled }.forEach {
            it.init(application, appVersion)
        }
    }

    fun endSession() {
        // The cast always succeeds because every entry comes from the AnalyticsTracker list; the
        // same holds for the other casts below.
        trackers.filterIsInstance<LifecycleListener>()
            .filter { (it as AnalyticsTracker).isEnabled }
            .forEach { it.onStart() }
    }

    fun flushPendingEvents() {
        trackers.filterIsInstance<LifecycleListener>()
            .filter { (it as AnalyticsTracker).isEnabled }
            .forEach { it.onStop() }
    }

    fun syncUserProfiles() {
        trackers.asSequence().filter { it.isEnabled }.forEach {
            it.start()
        }
    }

    /**
     * The id is written before syncUserProfiles so that the trackers' start calls can read it;
     * AppMetricaTracker.start reads this same key.
     */
    fun saveTrackerId(preference: SettingsStore, trackerId: String?) {
        preference.putString2("webengage_tracker_id", trackerId)
        syncUserProfiles()
    }

    fun setUserId(id: String) {
        // Blank or empty ids are dropped without reaching any tracker.
        if (id.isNotBlank()) {
            trackers.filterIsInstance<Reporter>()
                .filter { (it as AnalyticsTracker).isEnabled }
                .forEach { it.report(id) }
        }
    }

    fun identifyUser(
        id: String,
        callback: (cpId: String?) -> Unit
    ) {
        // The same callback is handed to every enabled Reporter, and a blank id skips them all.
        if (id.isNotBlank()) {
            trackers.filterIsInstance<Reporter>()
                .filter { (it as AnalyticsTracker).isEnabled }
                .forEach { it.reportWithCallback(id, callback) }
        }
    }

    fun trackScreen(screenName: String?) {
        if (screenName.isNullOrBlank()) return
        trackers.filter { it.isEnabled }
            .filterIsInstance<MessageSender>()
            .forEach { it.sendMessage(screenName) }
    }

    /**
     * Both arguments are optional and are passed through as given, so each IntentCallback chooses
     * what to report from whichever one is non-null.
     */
    fun reportAppOpen(activity: Activity? = null, intent: Intent? = null) {
        trackers.filterIsInstance<IntentCallback>()
            .filter { (it as AnalyticsTracker).isEnabled }
            .forEach { it.openIntent(activity, intent) }
    }

    fun setUserProperty(key: String?, value: Any?) {
        // Only the key is checked; a null value is still passed to each ValueStore.
        if (key.isNullOrBlank()) return
        trackers.filter { it.isEnabled }
            .filterIsInstance<ValueStore>()
            .forEach { it.putValue(key, value) }
    }

    fun createTrackers(context: Context, settingsStore: SettingsStore) {
        // Clearing first keeps a repeated init from registering each tracker twice.
        trackers.clear()
        trackers.add(WebEngageTracker(settingsStore))
        trackers.add(AppMetricaTracker(settingsStore))
        trackers.add(FirebaseTracker(context, settingsStore))
        trackers.add(ClarityTracker(settingsStore))
    }

    fun sendFirebaseToken(firebaseToken: String) {
        trackers.filterIsInstance<MessageLogger>()
            .filter { (it as AnalyticsTracker).isEnabled }
            .forEach { it.logMessage(firebaseToken) }
    }

    fun trackEvent(
        eventName: String,
        data: Bundle = Bundle(),
        vararg eventTypes: AnalyticEventType
    ) {
        // Each selected identifier is matched to the first enabled tracker whose getVersion equals
        // its trackerName. The safe cast skips a disabled or unmatched tracker, and one that is
        // not a BundleCallback. If no Bundle is passed, data defaults to an empty one.
        getTrackersFor(*eventTypes).forEach { tracker ->
            val analyticsTracker =
                trackers.find { it.getVersion() == tracker.trackerName && it.isEnabled }

            (analyticsTracker as? BundleCallback)?.trackEvent(eventName, data)
        }
    }
}
