package ir.welvotra.android.ui.splash

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.distribution.PermissionHelper
import appconfig.toDto
import appconfig.toJson
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.main.MainActivity
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.core.config.domain.model.Appearance
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import standin.server.BackendStandIn
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The launcher, started by Robolectric inside the real EasyPaymentApp: a first-run user (no "ap"
 * registration id stored) is sent to registration (-1006), a registered user who has seen the
 * boarding goes home (-1001: DashboardActivity with the new design, MainActivity with the old).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EasyPaymentApp::class)
class SplashRoutingTest {

    companion object {
        /** Before the Application is made (the key store is FakeAndroidKeyStorePlugin's): its start talks to the back end. */
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            // On a free port (tests of other worktrees may hold the configured one); start() points
            // the app's server setting at it.
            System.clearProperty("app.server.url")
            BackendStandIn.start()
        }
    }


    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun grantNotifications() {
        // Android 13+: without the notification permission the splash waits on the system dialog.
        shadowOf(app).grantPermissions(PermissionHelper.permissionName(19))
    }

    /** Starts the splash and waits (IO migration check, 1600 ms delay, health check) for the next screen. */
    private fun nextScreenAfterSplash(): Class<*> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            main.idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
            next = shadowOf(splash).nextStartedActivity
        }
        return Class.forName(next!!.component!!.className)
    }

    @Test
    fun firstRunUserGoesToRegistration() {
        assertEquals(RegistrationActivity::class.java, nextScreenAfterSplash())
    }

    @Test
    fun registeredUserGoesHome() {
        val settings = App.getComponent().preferences
        settings.putLong("ap", 42L)
        settings.putString("current_appearance",
            Appearance(ApiVersion.Version2, ThemeMode.Light, 4, false, true, emptyList()).toDto().toJson())
        val next = nextScreenAfterSplash()
        assertTrue("went to $next", next == DashboardActivity::class.java || next == MainActivity::class.java)
    }
}
