package com.cyvirel.app.notification

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.inject.ObjectSupplier
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.ui.splash.SplashActivity
import modules.app.core.utils.events.AppEventDispatcher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The Batch push receiver (declared for the push broadcast): a Batch push is kept as a notification;
 * with the app in the background it is shown, with the app in the foreground and "gp" set the push
 * list is fetched from the back end (op 121) and its new notifications are kept and announced (event 1002).
 */
@RunWith(RobolectricTestRunner::class)
class BatchPushReceiverTest {
    private fun batchPush(app: Application, callId: String, gp: Boolean): Intent =
        Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("com.batch", "{\"i\":\"$callId\"}")
            .putExtra("title", "Batch title")
            .putExtra("msg", "Your bill was paid")
            .putExtra("ci", callId)
            .putExtra("op", "2")
            .putExtra("gp", gp.toString())

    @Test
    fun pushInTheBackgroundIsKeptAndShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as ObjectSupplier).provideValue() as AppComponent
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")

        app.sendBroadcast(batchPush(app, "batch-bg-1", false))
        shadowOf(Looper.getMainLooper()).idle()

        val stored = component.createNotificationStore().findByCallId("batch-bg-1")
        assertNotNull(stored)
        assertEquals("Batch title", stored!!.title)
        assertEquals("Your bill was paid", stored.alert)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Your bill was paid", shadowOf(shown[0]).contentText)
    }

    @Test
    fun backgroundPushTapOpensTheSplashScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")

        app.sendBroadcast(batchPush(app, "batch-bg-2", true))
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("notif", false))
        assertTrue(tap.getBooleanExtra("gp", false))
    }

    @Test
    fun pushInTheForegroundFetchesThePushList() {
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
        server.sendPush(appId, JSONObject().put("ci", "listed-7").put("ti", "Charity").put("op", 2).put("al", "Thanks"))
        val announced = ArrayList<Any?>()
        AppEventDispatcher.getInstance().register(1002) { _, args -> announced.addAll(args) }
        Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(component.getNavigationPolicy().isAppInForeground())

        app.sendBroadcast(batchPush(app, "batch-fg-1", true))
        val store = component.createNotificationStore()
        runMainTasksUntil { announced.isNotEmpty() }

        assertNotNull(store.findByCallId("batch-fg-1"))
        assertEquals("Thanks", store.findByCallId("listed-7")!!.alert)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("listed-7"), (announced.single() as List<ir.welvotra.android.core.notification.entity.Notification>).map { it.callId })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
