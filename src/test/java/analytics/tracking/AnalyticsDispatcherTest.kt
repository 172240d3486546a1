package analytics.tracking

import androidx.core.os.bundleOf
import com.webengage.sdk.android.WebEngage
import ir.welvotra.android.analytics.model.AnalyticEventType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's analytics dispatcher (set up by the application at start) hands an event to each
 * tracker its type names: an untyped or business event reaches WebEngage with its attributes; an
 * external one goes only to AppMetrica and Firebase, so WebEngage does not get it.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatcherTest {

    private fun webEngageGot(name: String) = WebEngage.get().analytics().events.filter { it.name == name }

    @Test
    fun anEventReachesTheTrackersOfItsType() {
        AnalyticsDispatcher.trackEvent("card_added", bundleOf("bank" to "sampleBank", "count" to 2, "none" to null))
        AnalyticsDispatcher.trackEvent("bill_paid", bundleOf("amount" to 12000L), AnalyticEventType.BUSINESS)
        AnalyticsDispatcher.trackEvent("ad_clicked", bundleOf("slot" to "home"), AnalyticEventType.EXTERNAL)

        val added = webEngageGot("card_added").single().attributes
        assertTrue(added == mapOf("bank" to "sampleBank", "count" to 2))
        assertTrue(webEngageGot("bill_paid").single().attributes == mapOf("amount" to 12000L))
        assertFalse(WebEngage.get().analytics().events.any { it.name == "ad_clicked" })
        assertTrue(AnalyticsDispatcher.getTrackersFor().map { it.trackerName }.containsAll(listOf("webengage", "appmetrica", "firebase")))
    }
}
