package ir.raldero.mobile.android.sdk.sejam.view

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The liveness SDK's start screen asks for the camera when it is not granted; with the camera
 * granted it starts the check, which (without the SDK's engine) comes back cancelled to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class UidSdkStartActivityTest {

    @Test
    fun asksForTheCameraThenReportsTheCheckCancelled() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, UidSdkStartActivity::class.java)

        val asking = Robolectric.buildActivity(UidSdkStartActivity::class.java, intent).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertEquals(false, asking.isFinishing)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val started = Robolectric.buildActivity(UidSdkStartActivity::class.java, intent).setup().get()
        assertTrue(started.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(started).resultCode)
    }
}
