package com.cyvirel.app.notification

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.ui.splash.SplashActivity
import app.di.AppComponent
import app.inject.ObjectSupplier
import ir.welvotra.android.core.notification.entity.Notification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.PushNotificationStore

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

    /**
     * A tap with the call id of a stored payment notification (op 10, a tele payment, 105) opens
     * the tele payment page with the request built from the notification's transaction data.
     */
    @Test
    fun tapWithStoredCallIdOpensItsPayment() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as ObjectSupplier).provideValue() as AppComponent
        val stored = Notification().apply {
            callId = "push-105-1"
            title = "pay"
            opCode = 10
            subOpCode = 105
            transactionData = "{\"t_mc\":7734,\"t_am\":52000,\"t_des\":\"shop\"}"
        }
        (component.createNotificationStore() as PushNotificationStore).save(stored)
        val tap = Intent(app, NotificationReceiverActivity::class.java).putExtra("call_id", "push-105-1")

        val trampoline = Robolectric.buildActivity(NotificationReceiverActivity::class.java, tap).create().get()

        val started = generateSequence { shadowOf(trampoline).nextStartedActivity }.toList()
        val payment = started.firstOrNull { it.component?.className == "com.cyvirel.app.mvp.obneto.ObneToActivity" }
        assertNotNull("started: " + started.map { it.component?.className }, payment)
        assertTrue(payment!!.getStringExtra("profile_data")!!.contains("7734"))
        assertTrue(payment!!.getStringExtra("profile_data")!!.contains("52000"))
        assertTrue(trampoline.isFinishing)
    }
}
