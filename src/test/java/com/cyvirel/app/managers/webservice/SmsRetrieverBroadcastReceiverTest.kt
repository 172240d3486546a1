package com.cyvirel.app.managers.webservice

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SMS consent receiver of the payment and hybrid screens hands the consent intent on when an
 * SMS arrives, and reports a timeout so the screen can ask again.
 */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverBroadcastReceiverTest {

    private val events = mutableListOf<Any>()

    private fun receiver() = SmsRetrieverBroadcastReceiver().apply {
        setListener(object : SmsRetrieverBroadcastReceiver.Listener {
            override fun onSmsReceived(consentIntent: Intent?) { events.add(consentIntent ?: "null") }
            override fun onTimeout() { events.add("timeout") }
        })
    }

    private fun broadcast(code: Int, consent: Intent? = null) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).apply {
        putExtra(SmsRetriever.EXTRA_STATUS, Status(code))
        if (consent != null) putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
    }

    @Test
    fun deliversConsentIntentAndTimeout() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val consent = Intent("consent")
        receiver().onReceive(context, broadcast(CommonStatusCodes.SUCCESS, consent))
        receiver().onReceive(context, broadcast(CommonStatusCodes.TIMEOUT))

        assertEquals(2, events.size)
        assertEquals("consent", (events[0] as Intent).action)
        assertEquals("timeout", events[1])
    }
}
