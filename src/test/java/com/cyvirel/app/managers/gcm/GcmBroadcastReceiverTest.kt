package com.cyvirel.app.managers.gcm

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.inject.ObjectSupplier
import com.cyvirel.app.utils.SharedPreferenceUtil
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older GCM push receiver (declared for the push broadcast), sent a push as Android sends it (an
 * ordered broadcast): a push carrying its notification ("ct" 1, "ms") is kept and shown, its tap going to
 * the notification trampoline with its call id; a push with "gp" set fetches a signed-up user's push list.
 */
@RunWith(RobolectricTestRunner::class)
class GcmBroadcastReceiverTest {
    @Test
    fun pushWithItsNotificationIsKeptAndShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")
        SharedPreferenceUtil.setLongPreference("ap", 7L)
        val message = JSONObject().put("ci", "gcm-rcv-1").put("ti", "Top-up").put("al", "Your top-up was done")
            .put("op", 2)
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("ex", "2099123123").putExtra("ti", "Top-up").putExtra("al", "Your top-up was done")
            .putExtra("ct", "1").putExtra("ci", "gcm-rcv-1").putExtra("op", 2).putExtra("ms", message.toString())

        app.sendOrderedBroadcast(push, null)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        runMainTasksUntil { shadowOf(manager).allNotifications.isNotEmpty() }

        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Your top-up was done", shadowOf(shown).contentText)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("com.cyvirel.app.notification.NotificationReceiverActivity", tap.component!!.className)
        assertEquals("gcm-rcv-1", tap.getStringExtra("call_id"))
        val component = (app as ObjectSupplier).provideValue() as AppComponent
        assertNotNull(component.createNotificationStore().findByCallId("gcm-rcv-1"))
    }

    @Test
    fun gcmPushForASignedUpUserInTheBackgroundFetchesThePushList() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as ObjectSupplier).provideValue() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")
        val appId = component.getPreferences().getLong("ap", 0L)
        SharedPreferenceUtil.setLongPreference("ap", appId)
        server.sendPush(appId, JSONObject().put("ci", "listed-8").put("ti", "Charity").put("op", 2).put("al", "Thanks"))
        assertFalse(component.getNavigationPolicy().isAppInForeground())

        app.sendOrderedBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("ex", "2099123123").putExtra("ti", "Charity").putExtra("al", "Thanks").putExtra("gp", true), null)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        runMainTasksUntil { shadowOf(manager).allNotifications.isNotEmpty() }

        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals("listed-8", tap.getStringExtra("call_id"))
    }
}
