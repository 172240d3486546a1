package com.cyvirel.app.managers

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.inject.ObjectSupplier
import com.cyvirel.app.notification.NotificationReceiverActivity
import com.cyvirel.app.utils.SharedPreferenceUtil
import modules.app.core.utils.events.AppEventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older SMS reader (declared for SMS_RECEIVED): an activation code in an SMS from the
 * activation sender is dispatched as app event 1001; a bill's SMS is kept as a bill payment
 * notification and shown, its tap going to the notification trampoline with its call id.
 */
@RunWith(RobolectricTestRunner::class)
class SmsBroadcastReceiverTest {

    /** A GSM SMS-DELIVER PDU from a national number, its text in UCS-2. */
    private fun deliverPdu(sender: String, text: String): ByteArray {
        val digits = if (sender.length % 2 == 1) sender + "F" else sender
        val address = digits.chunked(2).map { ("" + it[1] + it[0]).toInt(16).toByte() }
        val body = text.toByteArray(Charsets.UTF_16BE)
        val head = mutableListOf<Byte>(0x00, 0x04, sender.length.toByte(), 0x81.toByte())
        head.addAll(address)
        head.addAll(listOf(0x00, 0x08, 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00, body.size.toByte()))
        return head.toByteArray() + body
    }

    private fun receive(app: Application, sender: String, text: String) {
        val sms = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setClass(app, SmsBroadcastReceiver::class.java)
            .putExtra("pdus", arrayOf<Any>(deliverPdu(sender, text)))
            .putExtra("format", "3gpp")
        app.sendBroadcast(sms)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun activationCodeIsDispatched() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SharedPreferenceUtil.setBooleanPreference("old_style", true)
        SharedPreferenceUtil.setStringPreference("last_sms_activation_code", "98300")
        val codes = mutableListOf<Any?>()
        AppEventDispatcher.getInstance().register(1001) { _, args -> codes.add(args[0]) }

        receive(app, "98300", "Your code:\n48213\nvalid 5 min")

        assertEquals(listOf<Any?>("48213"), codes)
    }

    @Test
    fun billSmsIsShownAsItsPayment() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SharedPreferenceUtil.setLongPreference("ap", 7L)

        receive(app, "2000", "Water bill 745123961 pay 12540578")

        val callId = "SmsBill74512396112540578"
        val component = (app as ObjectSupplier).provideValue() as AppComponent
        val stored = component.createNotificationStore().findByCallId(callId)
        assertNotNull(stored)
        assertEquals(10, stored!!.opCode)
        assertEquals(104, stored.subOpCode)
        assertEquals(125000L, stored.getTransactionDataModel().amount)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NotificationReceiverActivity::class.java.name, tap.component!!.className)
        assertEquals(callId, tap.getStringExtra("call_id"))
    }
}
