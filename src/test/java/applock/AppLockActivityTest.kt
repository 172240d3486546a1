package applock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.security.Switchable
import ir.welvotra.android.core.applock.AutoLockMode
import ir.welvotra.android.core.applock.entity.LastLoginDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reflection.ClassResolver

/**
 * A screen on the app-lock base chain shows the lock screen (-1021) again once the app returns from
 * the background with the lock enabled.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockActivityTest {

    class Screen : AppLockActivity() {
        override fun onComponentReady() {}
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    class LockScreen : Activity()

    private class Lock(private val required: Boolean) : AppLockManager {
        override fun isPasscodeSet() = true
        override fun isFingerprintEnabled() = true
        override fun isEnabled() = required
        override fun setAutoLockEnabled(value: Boolean) {}
        override fun isAppLockShowing() = false
        override fun isLocked() = false
        override fun isUnlocked() = true
        override fun getAutoLockMode() = AutoLockMode.INSTANCE
        override fun getLastLoginDetails(): LastLoginDetails? = null
        override fun showAppLock(extras: Bundle?) {}
        override fun isTimedOut(elapsedRealtime: Long) = false
        override fun saveLastLogin(details: LastLoginDetails?) {}
        override fun isLoginRequired() = required
    }

    private fun start(required: Boolean): Pair<Screen, org.robolectric.android.controller.ActivityController<Screen>> {
        val controller = Robolectric.buildActivity(Screen::class.java)
        val screen = controller.get()
        screen.appLockManager = Lock(required)
        screen.appNavigation = ClassResolver { if (it == -1021) LockScreen::class.java else error("id $it") }
        screen.tmp = object : Switchable {
            override fun isOn() = false
            override fun isLocked() = false
            override fun toggle() {}
        }
        controller.setup()
        return screen to controller
    }

    @Test
    fun lockScreenShowsAgainAfterBackground() {
        val (screen, controller) = start(required = true)
        screen.onEnterBackground()
        controller.pause().stop().restart().start()

        val next: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(LockScreen::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    @Test
    fun noLockScreenWhenLockIsOff() {
        val (screen, controller) = start(required = false)
        screen.onEnterBackground()
        controller.pause().stop().restart().start()

        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
