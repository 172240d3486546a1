package com.cyvirel.app.managers.gcm

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.inject.ObjectSupplier
import com.cyvirel.app.utils.SharedPreferenceUtil
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.ui.splash.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older GCM push service (declared in the manifest), started with a push as its receiver starts it:
 * a push carrying its notification ("ct" 1, "ms") is kept and shown, its tap going to the notification
 * trampoline with its call id; a plain push is shown with a tap that opens the splash screen.
 */
@RunWith(RobolectricTestRunner::class)
class GcmIntentServiceTest {
    private fun shownAfter(app: Application, push: Intent): List<android.app.Notification> {
        SharedPreferenceUtil.setLongPreference("ap", 7L)
        Robolectric.buildService(GcmIntentService::class.java, push).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        runMainTasksUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        return shadowOf(manager).allNotifications
    }

    @Test
    fun pushWithItsNotificationIsKeptAndShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val message = JSONObject().put("ci", "gcm-pay-3").put("ti", "Payment").put("al", "Hybrid payment done")
            .put("op", 16).put("sp", 161)
        val push = Intent(app, GcmIntentService::class.java)
            .putExtra("ex", "2099123123").putExtra("ti", "Payment").putExtra("al", "Hybrid payment done")
            .putExtra("ct", "1").putExtra("ci", "gcm-pay-3").putExtra("op", 16).putExtra("ms", message.toString())

        val shown = shownAfter(app, push).single()

        assertEquals("Hybrid payment done", shadowOf(shown).contentText)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("com.cyvirel.app.notification.NotificationReceiverActivity", tap.component!!.className)
        assertEquals("gcm-pay-3", tap.getStringExtra("call_id"))
        val component = (app as ObjectSupplier).provideValue() as AppComponent
        val stored = component.createNotificationStore().findByCallId("gcm-pay-3")
        assertNotNull(stored)
        assertEquals(161, stored!!.subOpCode)
    }

    @Test
    fun plainPushOpensTheSplashScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val push = Intent(app, GcmIntentService::class.java)
            .putExtra("ex", "2099123123").putExtra("ti", "News").putExtra("al", "A new service")
            .putExtra("ci", "gcm-news-1").putExtra("op", 10)

        val shown = shownAfter(app, push).single()

        assertEquals("News", shadowOf(shown).contentTitle)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("gcm-news-1", tap.getStringExtra("call_id"))
        assertTrue(tap.getBooleanExtra("notif", false))
        assertEquals(0, tap.getIntExtra("notif_type", -1))
    }

    @Test
    fun plainPushWithItsOperationAsTextKeepsItsType() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val push = Intent(app, GcmIntentService::class.java)
            .putExtra("ex", "2099123123").putExtra("ti", "Payment").putExtra("al", "Bill paid")
            .putExtra("ci", "gcm-pay-9").putExtra("op", "10")

        val shown = shownAfter(app, push).single()

        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(0, tap.getIntExtra("notif_type", -1))
    }
}
