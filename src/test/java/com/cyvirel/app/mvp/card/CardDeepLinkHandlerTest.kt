package com.cyvirel.app.mvp.card

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.PaymentApplication
import app.events.MessageBuilder
import com.cyvirel.app.activities.card.CardManagementActivity
import com.cyvirel.app.mvp.transfer.CardTransferInquiryActivity
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The bank hub's return to the app (actions 13 and 14, registered at start-up) arrives as an
 * action: it keeps the transaction and key ids for the card registration and opens the page its
 * "out" names: card management for 3, the card transfer inquiry otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class CardDeepLinkHandlerTest {

    private fun tap(action: Int, data: Map<String, String>): Pair<Activity, Intent?> {
        val app = ApplicationProvider.getApplicationContext<PaymentApplication>()
        val builder = app.errorMessageBuilder.get() as MessageBuilder
        val pushScreen = Robolectric.buildActivity(PushNotificationHandlerActivity::class.java).get()
        val push = mapOf<String, Any?>("typ" to 2, "data" to data + ("aid" to action.toString()))
        var handled: Result<Any?>? = null
        CoroutineScope(Dispatchers.Main.immediate).launch {
            handled = runCatching { builder.buildMessage(push, pushScreen, SourceType.DEEP_LINK, true) }
        }
        var opened: Intent? = null
        repeat(50) {
            if (opened == null) {
                ShadowLooper.idleMainLooper()
                opened = shadowOf(pushScreen).nextStartedActivity
                if (opened == null) Thread.sleep(50)
            }
        }
        assertEquals("handled", true, handled?.getOrNull())
        return pushScreen to opened
    }

    @Test
    fun theBankHubsReturnKeepsItsIdsAndOpensThePageItNames() {
        val (screen, opened) = tap(13, mapOf("out" to "3", "tran_id" to "T7", "keyId" to "K1"))
        assertEquals(CardManagementActivity::class.java.name, opened!!.component!!.className)
        assertTrue(screen.isFinishing)
        assertEquals("T7", CardDeepLinkHandler.transactionId)
        assertEquals("K1", CardDeepLinkHandler.keyId)
        assertTrue(CardDeepLinkHandler.deepLinkActive)
        assertFalse(CardDeepLinkHandler.isNavigating)

        val (_, inquiry) = tap(14, mapOf("out" to "1", "tran_id" to "T8", "keyId" to "null"))
        assertEquals(CardTransferInquiryActivity::class.java.name, inquiry!!.component!!.className)
        assertEquals("T8", CardDeepLinkHandler.transactionId)
        assertNull(CardDeepLinkHandler.keyId)
        assertTrue(CardDeepLinkHandler.isNavigating)
    }
}
