package app.changelog3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * After an update, the app's changelog host finds the "what's new" of the version last shown and
 * shows the sheet once, then stores the installed version.
 */
@RunWith(RobolectricTestRunner::class)
class ChangelogControllerImplTest {
    @Test
    fun afterAnUpdateTheHostShowsTheSheetOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The installed version (the build's manifest names none).
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.1.0"
        val settings = App.getComponent().getSettingsStore()
        settings.putString2("last_changelog_dialog", "1.0.0")
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val changelogHost = App.getComponent().getChangelogHost()

        assertTrue(changelogHost.hasChangelog())
        changelogHost.showChangelog(host.supportFragmentManager)
        val deadline = System.currentTimeMillis() + 10_000
        while (host.supportFragmentManager.findFragmentByTag("ChangeLog bottomSheet") == null &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertNotNull(host.supportFragmentManager.findFragmentByTag("ChangeLog bottomSheet"))
        assertEquals("1.1.0", settings.getString("last_changelog_dialog"))
        assertFalse(changelogHost.hasChangelog())
    }
}
