package com.cyvirel.app.hybrid.upload

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.io.File

/**
 * The hybrid page's file upload (HybridUploadActivity, opened as HybridFragment.openUpload opens it
 * with the page's upload request): the picked file is posted to the page's URL on the back end, and
 * the back end's answer goes back to the page as a success.
 */
@RunWith(RobolectricTestRunner::class)
class HybridUploadTest {
    @Test
    fun pickedFileIsUploadedAndTheAnswerReturned() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val request = """{"Title":"ID card","Description":"A photo of your ID card",
            "DestinationUrl":"${System.getProperty("app.server.url")}upload/documents","Constraints":{"FileType":"other"}}"""
        val intent = Intent(app, HybridUploadActivity::class.java).putExtra("upload_request", request)
        // The file the user picked, as the screen keeps it across a recreation: picking it anew
        // goes through BitmapFactory.decodeFileDescriptor, which Robolectric can't run on this JVM
        // without --add-opens java.base/java.io.
        val photo = File(app.cacheDir, "id.png").apply { writeBytes(ByteArray(512) { it.toByte() }) }
        val saved = Bundle().apply { putSerializable("selectedFile", photo) }
        val screen = Robolectric.buildActivity(HybridUploadActivity::class.java, intent)
            .create(saved).start().postCreate(saved).resume().visible().get()
        screen.findViewById<View>(R.id.bt_upload).findViewById<View>(R.id.btn_action).performClick()

        repeat(200) {
            if (!screen.isFinishing) {
                Thread.sleep(25)
                ShadowLooper.idleMainLooper()
            }
        }
        val answer = shadowOf(screen).resultIntent?.getStringExtra("upload_response")
        assertTrue(answer, answer!!.contains("\"errorCode\":0") && answer.contains("id.png"))
        assertNotNull(server.uploaded("id.png"))
    }
}
