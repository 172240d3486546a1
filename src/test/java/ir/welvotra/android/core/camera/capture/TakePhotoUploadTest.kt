package ir.welvotra.android.core.camera.capture

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.Image
import android.util.Size
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.camera5.UploadBottomSheet
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.camera.capture.data.model.CameraCaptureRequest
import ir.welvotra.android.core.camera.capture.ui.TakePictureFragment
import ir.welvotra.android.registration.runMainTasksUntil
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import standin.server.BackendStandIn

/**
 * The take-photo and upload job (the hybrid page's startCameraAndUpload opens -1024 with the page's
 * camera_capture_request): no camera takes a picture under Robolectric, so the photo request CameraX
 * gets is kept and answered with a frame on the callback's executor, as CameraX answers it.
 */
@RunWith(RobolectricTestRunner::class)
class TakePhotoUploadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun takenPhotoIsUploadedAndTheSheetReportsSuccess() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val screen = openTakePicture("${System.getProperty("app.server.url")}upload/selfie.jpg", null)
        val page = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is TakePictureFragment }
        val accept = takePhoto(page)

        trustingTheStandIn {
            accept.performClick()
            runMainTasksUntil { message(page)?.text?.isNotEmpty() == true }
            assertEquals(app.getString(R.string.ap_camera_capture_hint_upload_image_succeed), message(page)!!.text.toString())
            runMainTasksUntil { screen.isFinishing }
        }
        val result = shadowOf(screen).resultIntent
        assertEquals("success", result.getStringExtra("state"))
        assertEquals(200, result.getIntExtra("statusCode", 0))
        assertNotNull(server.uploaded("selfie.jpg"))
    }

    @Test
    fun anUploadTheBackEndRefusesIsReportedAndThePageStays() {
        BackendStandIn.stop()
        BackendStandIn.start()
        // A link without a file name: the back end answers 400.
        val screen = openTakePicture("${System.getProperty("app.server.url")}upload/", null)
        val page = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is TakePictureFragment }
        val accept = takePhoto(page)
        trustingTheStandIn {
            accept.performClick()
            runMainTasksUntil { message(page)?.text?.isNotEmpty() == true }
        }
        assertEquals(app.getString(R.string.ap_camera_capture_upload_image_failed), message(page)!!.text.toString())
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("UPLOAD_PHOTO_BOTTOM_SHEET") == null }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun withAFaceAskedForAndNoDetectorReportingOneTheTapIsRefused() {
        val screen = openTakePicture("https://127.0.0.1/upload/selfie.jpg", "full")
        val page = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is TakePictureFragment }
        page.requireView().findViewById<View>(R.id.take_picture_take_photo).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.ap_general_error_unknown_loading_data), ShadowToast.getTextOfLatestToast())
        assertNull(PendingPhotoShadow.pending)
    }

    /** Taps take-photo and answers CameraX's photo request with a frame; returns the accept button it shows. */
    private fun takePhoto(page: Fragment): View {
        page.requireView().findViewById<View>(R.id.take_picture_take_photo).performClick()
        runMainTasksUntil { PendingPhotoShadow.pending != null }
        val (executor, callback) = PendingPhotoShadow.pending!!
        executor.execute { callback.onCaptureSuccess(Frame(Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888))) }
        val accept = page.requireView().findViewById<View>(R.id.take_picture_accept_photo)
        runMainTasksUntil { accept.visibility == View.VISIBLE }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return accept
    }

    private fun message(page: Fragment): TextView? =
        (page.childFragmentManager.findFragmentByTag("UPLOAD_PHOTO_BOTTOM_SHEET") as UploadBottomSheet?)
            ?.view?.findViewById(R.id.uploadDescription)

    /** A device with a back and a front camera, CameraX started on it, then the screen as the hybrid page opens it. */
    private fun openTakePicture(link: String, detectionMode: String?): CaptureCameraActivity {
        PendingPhotoShadow.pending = null
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val cameras = app.getSystemService(CameraManager::class.java)
        for ((id, facing) in listOf("0" to CameraMetadata.LENS_FACING_BACK, "1" to CameraMetadata.LENS_FACING_FRONT)) {
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, Size(640, 480)).addOutputSize(0x22, Size(640, 480)).addOutputSize(0x23, Size(640, 480)).build())
            shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            shadowOf(cameras).addCamera(id, camera)
        }
        val provider = ProcessCameraProvider.getInstance(app)
        repeat(500) { if (!provider.isDone) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        val request = CameraCaptureRequest(null, "Selfie", link, null, "image/jpeg", detectionMode)
        val intent = Intent(app, CaptureCameraActivity::class.java).putExtra("camera_capture_request", request)
        val screen = Robolectric.buildActivity(CaptureCameraActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    /**
     * The upload goes out on a plain OkHttp client, which trusts what the device trusts: here the
     * stand-in's self-signed certificate, as a device trusts the back end's.
     */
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

    /** A captured frame as CameraX hands it over. */
    private class Frame(private val picture: Bitmap) : ImageProxy {
        override fun close() {}
        override fun getCropRect() = Rect(0, 0, picture.width, picture.height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = picture.height
        override fun getWidth() = picture.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)
        override fun getImage(): Image? = null
        override fun toBitmap() = picture
    }
}

/**
 * Keeps the photo request CameraX gets (its executor and callback), for a test to answer as the camera
 * would: no camera takes pictures under Robolectric. Named in robolectric.properties (with
 * androidx.camera.core instrumented), so every test class keeps one sandbox: a second sandbox could
 * not load the app's native stand-in libraries, which the first one holds.
 */
@Implements(ImageCapture::class)
class PendingPhotoShadow {
    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        pending = executor to callback
    }

    companion object {
        var pending: Pair<Executor, ImageCapture.OnImageCapturedCallback>? = null
    }
}
