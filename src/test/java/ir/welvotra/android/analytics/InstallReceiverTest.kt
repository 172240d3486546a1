package ir.welvotra.android.analytics

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The store's install broadcast reaches the receiver the manifest declares, which hands it to
 * WebEngage as the app's install with its referrer.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest {
    @Test
    fun installBroadcastIsRecordedWithItsReferrer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.packageName)
                .putExtra("referrer", "utm_source=store")
        )
        ShadowLooper.idleMainLooper()

        val events = WebEngage.get().analytics().events
        assertTrue(events.any { it.name == "app_installed" && it.attributes["referrer"] == "utm_source=store" })
    }
}
