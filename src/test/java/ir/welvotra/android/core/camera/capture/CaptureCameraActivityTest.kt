package ir.welvotra.android.core.camera.capture

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.util.Size
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.core.camera.capture.ui.TakePictureFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The take-picture job (-1024): on a device with a back and a front camera the screen opens on its
 * take-picture page, injected by the activity and fragment components.
 */
@RunWith(RobolectricTestRunner::class)
class CaptureCameraActivityTest {
    @Test
    fun opensOnTheTakePicturePage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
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
        // The page asks CameraX for its cameras on the main thread: CameraX is started first, as on a device.
        val provider = ProcessCameraProvider.getInstance(app)
        repeat(500) { if (!provider.isDone) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(provider.get().availableCameraInfos.size == 2)

        val screen = Robolectric.buildActivity(CaptureCameraActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val pages = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(pages.any { it is TakePictureFragment && it.view != null })
    }
}
