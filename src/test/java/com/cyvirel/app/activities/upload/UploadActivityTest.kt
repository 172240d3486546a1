package com.cyvirel.app.activities.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.database.upload.UploadRecordDao
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.io.File

/**
 * The water campaign's upload page: a picked image with a title asks for an upload session (511),
 * the file goes to the session's address, and the upload is kept in the upload history.
 */
@RunWith(RobolectricTestRunner::class)
class UploadActivityTest {
    private lateinit var server: BackendStandIn
    private lateinit var component: AppComponent

    @Before
    fun signedUp() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
    }

    @Test
    fun sendsThePickedImageAndKeepsItInTheHistory() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = Robolectric.buildActivity(UploadActivity::class.java, Intent(app, UploadActivity::class.java)).setup().get()
        page.findViewById<android.view.View>(R.id.rdi_image).performClick()

        page.findViewById<android.view.View>(R.id.lyt_choose_from_gallery).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals("image/*", pick.intent.type)
        val picture = File(app.cacheDir, "river.png").apply { writeBytes(ByteArray(2500) { (it % 241).toByte() }) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        page.findViewById<EditText>(R.id.edt_title).setText("Clean river")
        shadowOf(android.os.Looper.getMainLooper()).idle()

        page.findViewById<android.view.View>(R.id.btn_upload).performClick()
        runMainTasksUntil { UploadRecordDao().countUploads("2") == 1L }
        val kept = UploadRecordDao().getHistory("2").single()
        assertEquals("Clean river", kept.title)
        assertEquals(2500L, kept.fileSize)
        val session = server.uploadSession("1")!!
        assertEquals(1, session.getInt("bi"))
        assertEquals("2", session.getString("ct"))
        assertEquals(2500L, session.getLong("sz"))
        assertEquals("Clean river", session.getJSONArray("bd").getString(1))
        assertArrayEquals(picture.readBytes(), server.uploadedUnder(session.getString("ut")))
    }
}
