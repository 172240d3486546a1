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
import java.security.KeyStore
import java.security.cert.CertificateFactory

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
    fun sendsThePickedImageAndKeepsItInTheHistory() = trustingTheStandIn {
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
        val session = server.campaignUpload("cu1")!!
        assertEquals("1", session[0])
        assertEquals("2", session[1])
        assertArrayEquals(picture.readBytes(), server.uploaded("cu1"))
    }

    /** The file goes out on a plain OkHttp client, which trusts what the device trusts: here the stand-in's certificate. */
    private fun trustingTheStandIn(block: () -> Unit) {
        val certificate = File(System.getProperty("app.server.cert")).inputStream()
            .use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
        val store = File.createTempFile("standin-trust", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("standin", certificate) }
            .store(store.outputStream(), "standin".toCharArray())
        val names = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
        val before = names.map { System.getProperty(it) }
        names.zip(listOf(store.path, "standin", "PKCS12")).forEach { (name, value) -> System.setProperty(name, value) }
        try {
            block()
        } finally {
            names.zip(before).forEach { (name, value) -> if (value == null) System.clearProperty(name) else System.setProperty(name, value) }
        }
    }
}
