package ir.raldero.mobile.android.sdk.sejam.view

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The liveness SDK's face-video check asks for the camera; with it granted the check opens on its
 * tutorial, and going on starts the camera preview: a device the SDK can't drive (every device
 * here: the SDK's engine is not in the build) is told so, result code 2 (unsupported device) goes
 * back to the caller, and closing the message ends the check.
 */
@RunWith(RobolectricTestRunner::class)
class UidLivenessActivityTest {

    @Test
    fun tutorialLeadsToTheCameraWhichIsReportedUnsupported() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, UidLivenessActivity::class.java)

        val asking = Robolectric.buildActivity(UidLivenessActivity::class.java, intent).setup().get()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(asking).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(UidLivenessActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val tutorial = ShadowDialog.getLatestDialog()
        assertTrue(tutorial.isShowing)
        assertEquals("تشخیص چهره", tutorial.findViewById<TextView>(R.id.txtTitle).text.toString())
        tutorial.findViewById<android.view.View>(R.id.btnOk).performClick()
        ShadowLooper.idleMainLooper()

        val error = ShadowDialog.getLatestDialog()
        assertNotSame(tutorial, error)
        val message = error.findViewById<TextView>(R.id.txtMessage).text.toString()
        assertTrue(message, message.startsWith("دوربین دستگاه پشتیبانی نمی‌شود"))
        assertEquals(2, shadowOf(screen).resultCode)
        error.dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
