package com.cyvirel.app.managers.push

import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pushtoken.PushTokenListener

/**
 * The older instance-id service, declared in the manifest for the token-refresh event: the event hands
 * the instance's token to the listener set on it.
 */
@RunWith(RobolectricTestRunner::class)
class APFireBaseInstanceIDServiceTest {
    @Test
    fun refreshedTokenGoesToTheListener() {
        val tokens = mutableListOf<String>()
        val event = Intent("com.google.firebase.INSTANCE_ID_EVENT")
        val controller = Robolectric.buildService(APFireBaseInstanceIDService::class.java, event).create()
        controller.get().tokenListener = PushTokenListener { tokens.add(it) }

        controller.startCommand(0, 1)

        assertEquals(listOf(FirebaseInstanceId.getInstance().token), tokens)
    }
}
