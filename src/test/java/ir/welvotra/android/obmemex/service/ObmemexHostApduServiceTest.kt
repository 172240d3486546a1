package ir.welvotra.android.obmemex.service

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.resources.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The contactless payment service, injected by the service component: a reader's SELECT on a phone
 * without a screen lock gets no answer, and the user is told to define a lock.
 */
@RunWith(RobolectricTestRunner::class)
class ObmemexHostApduServiceTest {
    @Test
    fun tapWithoutScreenLockAsksForALock() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(ObmemexHostApduService::class.java).create().get()
        val selectPpse = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x0E) + "2PAY.SYS.DDF01".toByteArray() + byteArrayOf(0x00)

        assertNull(service.processCommandApdu(selectPpse, null))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(StringResources.ap_obmemex_user_not_define_lock),
            posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
