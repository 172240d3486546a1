package app.update3

import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.EasyPaymentApp
import com.farsitel.bazaar.updater.AutoUpdateState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import updatecheck.UpdateBus
import updatecheck.UpdateState

/** Auto-update is reported on only when the Bazaar store is installed and says it is enabled. */
@RunWith(RobolectricTestRunner::class)
class BazaarUpdateCheckerTest {
    @After
    fun reset() {
        UpdateBus.state = null
    }

    @Test
    fun autoUpdateCountsOnlyWithBazaarInstalled() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<EasyPaymentApp>()
        UpdateBus.state = UpdateState.UpdateStateEnabled(AutoUpdateState.ENABLED)
        assertFalse(BazaarUpdateChecker().installUpdate(app).isEnabled)

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.farsitel.bazaar" })
        assertTrue(BazaarUpdateChecker().installUpdate(app).isEnabled)
    }
}
