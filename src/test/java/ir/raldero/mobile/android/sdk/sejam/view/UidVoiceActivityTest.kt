package ir.raldero.mobile.android.sdk.sejam.view

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The liveness SDK's voice check asks for the camera and the microphone; with both granted it
 * starts its detector on the preview, and a device whose camera the SDK can't drive (every device
 * here: the SDK's engine is not in the build) is told so, and closing the message ends the check.
 */
@RunWith(RobolectricTestRunner::class)
class UidVoiceActivityTest {

    @Test
    fun asksForCameraAndMicrophoneThenReportsAnUnsupportedCamera() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, UidVoiceActivity::class.java)

        val asking = Robolectric.buildActivity(UidVoiceActivity::class.java, intent).setup().get()
        assertEquals(
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            shadowOf(asking).lastRequestedPermission.requestedPermissions.toList()
        )

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(UidVoiceActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(R.id.txtMessage).text.toString()
        assertTrue(message, message.startsWith("دوربین دستگاه پشتیبانی نمی‌شود"))
        dialog.dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
