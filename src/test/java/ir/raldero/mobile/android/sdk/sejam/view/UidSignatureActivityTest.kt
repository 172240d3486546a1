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
 * The liveness SDK's signature capture opens on its tutorial; going on from it opens the camera,
 * and a camera the SDK can't drive (every device here: the SDK's engine is not in the build) is
 * reported and returns result code 2 (unsupported camera) to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class UidSignatureActivityTest {

    @Test
    fun tutorialLeadsToTheCameraWhichIsReportedUnsupported() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(app, UidSignatureActivity::class.java)
        val screen = Robolectric.buildActivity(UidSignatureActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val tutorial = ShadowDialog.getLatestDialog()
        assertTrue(tutorial.isShowing)
        tutorial.findViewById<android.view.View>(R.id.btnOk).performClick()
        ShadowLooper.idleMainLooper()

        val error = ShadowDialog.getLatestDialog()
        assertNotSame(tutorial, error)
        assertTrue(error.isShowing)
        val message = error.findViewById<TextView>(R.id.txtMessage).text.toString()
        assertTrue(message, message.startsWith("دوربین دستگاه پشتیبانی نمی‌شود"))
        assertEquals(2, shadowOf(screen).resultCode)
    }
}
