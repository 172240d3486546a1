package com.dorlerio.aspardproject.push

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.dialogs.AnnounceActivity
import ir.welvotra.android.registration.runMainTasksUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first app's push receiver hands a push to its push service, which shows it as a notification whose tap opens the announcement, which shows the push's text and opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppPushTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun push(): Intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("al", "Aspard news").putExtra("ct", "1")
        .putExtra("ms", JSONObject().put("op", 2).put("tx", "The new charge service is open").toString())

    @Test
    fun pushIsShownAndItsTapOpensTheAnnouncement() {
        val intent = push().setClass(app, GcmIntentService::class.java)
        Robolectric.buildService(GcmIntentService::class.java, intent).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        runMainTasksUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).getNotification(1)
        assertEquals("Aspard news", shadowOf(shown).contentTitle)
        assertEquals("The new charge service is open", shadowOf(shown).contentText)

        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(AnnounceActivity::class.java.name, tap.component!!.className)
        val announce = Robolectric.buildActivity(AnnounceActivity::class.java, tap).setup().get()
        assertEquals("The new charge service is open", announce.findViewById<TextView>(R.id.body_txt).text.toString())
        announce.findViewById<Button>(R.id.dialog_confirm_button).performClick()
        assertEquals(com.dorlerio.aspardproject.activities.MainActivity::class.java.name,
            shadowOf(announce).nextStartedActivity.component!!.className)
        assertTrue(announce.isFinishing)
    }

    @Test
    fun receiverHandsThePushToThePushService() {
        // The receiver is declared without a filter: it gets the push as an explicit broadcast (no action, which
        // Robolectric would also hand to the other apps' push receivers).
        val intent = Intent().putExtras(push()).setComponent(ComponentName(app, GcmBroadcastReceiver::class.java))
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(GcmIntentService::class.java.name, started.component!!.className)
        assertEquals("Aspard news", started.getStringExtra("al"))
    }

    @Test
    fun receiverKeepsTheDeviceAwakeForThePushService() {
        val intent = Intent().putExtras(push()).setComponent(ComponentName(app, GcmBroadcastReceiver::class.java))
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // True only for an intent carrying the wake lock its receiver took.
        assertTrue(WakefulBroadcastReceiver.completeWakefulIntent(shadowOf(app).nextStartedService))
    }
}
