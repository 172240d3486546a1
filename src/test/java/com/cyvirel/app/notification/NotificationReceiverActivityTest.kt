package com.cyvirel.app.notification

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older notification trampoline (declared in the manifest): a tap without a call id opens the
 * launcher's splash screen marked as coming from a notification, with the push's "gp" flag, and the
 * trampoline finishes itself.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiverActivityTest {
    @Test
    fun tapWithoutCallIdOpensTheSplashScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val tap = Intent(app, NotificationReceiverActivity::class.java).putExtra("gp", false)

        val trampoline = Robolectric.buildActivity(NotificationReceiverActivity::class.java, tap).create().get()

        val next = shadowOf(trampoline).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("notif", false))
        assertEquals(false, next.getBooleanExtra("gp", true))
        assertTrue(trampoline.isFinishing)
    }
}
