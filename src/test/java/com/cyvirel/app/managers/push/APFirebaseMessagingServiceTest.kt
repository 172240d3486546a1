package com.cyvirel.app.managers.push

import analytics.tracking.EventAttributeStore
import com.google.firebase.messaging.RemoteMessage
import ir.welvotra.android.analytics.model.AnalyticMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import push.PushMessageHandler

/**
 * The older push service, declared in the manifest and created in the running app: a received message is
 * counted as notification-driven (its id as the referrer) and, like a new token, goes to the handler set on it.
 */
@RunWith(RobolectricTestRunner::class)
class APFirebaseMessagingServiceTest {
    @Test
    fun messageIsTrackedAndForwarded() {
        val service = Robolectric.buildService(APFirebaseMessagingService::class.java).create().get()
        val got = mutableListOf<Any>()
        service.pushHandler = object : PushMessageHandler {
            override fun handleNewToken(token: String) { got.add(token) }
            override fun handleMessage(message: RemoteMessage) { got.add(message) }
        }
        val push = RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m-17").build()

        service.onNewToken("token-1")
        service.onMessageReceived(push)

        assertEquals(AnalyticMethodType.NOTIFICATION, EventAttributeStore.getAttribute("ss", "Method"))
        assertEquals("m-17", EventAttributeStore.getAttribute("ss", "Referrer"))
        assertEquals("token-1", got[0])
        assertSame(push, got[1])
    }
}
