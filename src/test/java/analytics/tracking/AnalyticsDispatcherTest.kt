package analytics.tracking

import android.app.Application
import android.os.Bundle
import ir.welvotra.android.analytics.model.AnalyticEventType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dispatcher sends each event to every enabled tracker named for the event's types: EXTERNAL
 * events go to AppMetrica and Firebase, events without a type to all trackers of UNKNOWN.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatcherTest {

    private class RecordingTracker(private val name: String, override val isEnabled: Boolean) :
        AnalyticsTracker, BundleCallback {
        val events = mutableListOf<Pair<String, String?>>()
        override fun init(application: Application, baseUrl: String) {}
        override fun getVersion(): String = name
        override fun start() {}
        override fun trackEvent(eventName: String, bundle: Bundle) {
            events += eventName to bundle.getString("k")
        }
    }

    private val firebase = RecordingTracker("firebase", true)
    private val appMetrica = RecordingTracker("appmetrica", true)
    private val webEngage = RecordingTracker("webengage", false)

    @Before
    fun setUp() {
        AnalyticsDispatcher.registerEventTypes()
        @Suppress("UNCHECKED_CAST")
        val trackers = AnalyticsDispatcher::class.java.getDeclaredField("trackers")
            .apply { isAccessible = true }.get(AnalyticsDispatcher) as MutableList<AnalyticsTracker>
        trackers.clear()
        trackers += listOf(firebase, appMetrica, webEngage)
    }

    @Test
    fun externalEventReachesAppMetricaAndFirebase() {
        AnalyticsDispatcher.trackEvent("PAY", Bundle().apply { putString("k", "v") }, AnalyticEventType.EXTERNAL)
        assertEquals(listOf("PAY" to "v"), firebase.events)
        assertEquals(listOf("PAY" to "v"), appMetrica.events)
        assertEquals(emptyList<Any>(), webEngage.events)
    }

    @Test
    fun untypedEventGoesToEveryEnabledTracker() {
        AnalyticsDispatcher.trackEvent("OPEN")
        assertEquals(1, firebase.events.size)
        assertEquals(1, appMetrica.events.size)
        // Disabled trackers get nothing.
        assertEquals(0, webEngage.events.size)
        // BUSINESS events are WebEngage's only.
        AnalyticsDispatcher.trackEvent("B", Bundle(), AnalyticEventType.BUSINESS)
        assertEquals(1, firebase.events.size)
    }
}
