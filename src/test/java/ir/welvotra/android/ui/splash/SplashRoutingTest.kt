package ir.welvotra.android.ui.splash

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The launcher of a fresh install (no registered account) passes its checks and opens registration.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @Test
    fun freshInstallGoesToRegistration() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        // The Play services and health checks answer on background threads, then the splash waits.
        repeat(50) {
            if (next == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                next = shadowOf(splash).nextStartedActivity
            }
        }
        assertEquals(RegistrationActivity::class.java.name, next!!.component!!.className)
    }
}
