package com.cyvirel.app.notification

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.BaseApplication
import app.di.AppComponent
import app.inject.ObjectSupplier
import ir.welvotra.android.core.notification.entity.Notification
import ir.welvotra.android.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.PushNotificationStore

/**
 * The older notification receiver (declared in the manifest): a broadcast with the call id of a
 * stored payment notification opens its payment page; an unknown call id opens the splash screen
 * with that id.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiverTest {
    private fun startedAfter(app: Application, broadcast: Intent): List<Intent> {
        app.sendBroadcast(broadcast)
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    @Test
    fun storedPaymentNotificationOpensItsPayment() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as ObjectSupplier).provideValue() as AppComponent
        (component.createNotificationStore() as PushNotificationStore).save(Notification().apply {
            callId = "push-rcv-9"
            opCode = 16
            subOpCode = 105
            transactionData = "{\"t_mc\":9181,\"t_am\":31000}"
        })

        val started = startedAfter(app, Intent(app, NotificationReceiver::class.java).putExtra("call_id", "push-rcv-9"))

        val payment = started.firstOrNull { it.component?.className == "com.cyvirel.app.mvp.obneto.ObneToActivity" }
        assertNotNull("started: " + started.map { it.component?.className }, payment)
        assertTrue(payment!!.getStringExtra("profile_data")!!.contains("9181"))
    }

    @Test
    fun unknownCallIdOpensTheSplashScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        val started = startedAfter(app, Intent(app, NotificationReceiver::class.java)
            .putExtra("call_id", "never-stored").putExtra("gp", false))

        val splash = started.single()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals("never-stored", splash.getStringExtra("call_id"))
        assertTrue(splash.getBooleanExtra("notif", false))
        assertEquals(false, splash.getBooleanExtra("gp", true))
    }

    @Test
    fun unknownCallIdOpensTheSplashScreenWhileTheAppIsInFront() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        (app as BaseApplication).setApplicationForegroundUseCase.onFlagChanged(true)

        val started = startedAfter(app, Intent(app, NotificationReceiver::class.java).putExtra("call_id", "never-stored"))

        val splash = started.single()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals("never-stored", splash.getStringExtra("call_id"))
    }
}
