package applock

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * With the app lock on, a screen on the app-lock chain that goes to the background (the app's
 * AppLockLifecycleCallbacks hear it) and comes back after the auto-lock time (five minutes unless
 * set) starts the lock screen (-1021); back sooner, it does not.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockActivityTest {

    /** The screen opens; then the user turns the app lock on (the setting the security page writes). */
    private fun openScreenWithTheLockOn(): ActivityController<Activity> {
        val component = App.getComponent()
        val target = component.resolveClass(-1002)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(target as Class<Activity>, Intent(ApplicationProvider.getApplicationContext(), target))
            .setup()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        component.getSettingsStore().putBoolean("pref_key_app_lock_enabled", true)
        return controller
    }

    private fun backgroundFor(controller: ActivityController<Activity>, away: Duration): Intent? {
        controller.pause().stop()
        ShadowSystemClock.advanceBy(away)
        controller.restart().start().resume()
        ShadowLooper.idleMainLooper()
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun lockScreenShowsAgainAfterBackground() {
        val next = backgroundFor(openScreenWithTheLockOn(), Duration.ofMinutes(6))!!
        assertEquals(ir.welvotra.android.core.security.lock.AppLockActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    @Test
    fun noLockScreenWhenBackBeforeTheLockTime() {
        assertNull(backgroundFor(openScreenWithTheLockOn(), Duration.ofMinutes(1)))
    }
}
