/*
 * Starts a camera-capture flow. It checks for any camera and, if none is found, returns a failure
 * result. Otherwise it inflates the camera navigation graph and passes the launching intent's
 * extras to it as start arguments.
 */
package ir.welvotra.android.core.camera.capture

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.resources2.LayoutIds
import app.resources2.NavGraphIds
import app.resources2.ViewIds

class CaptureCameraActivity : CaptureCameraBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no camera, the activity finishes before setContentView, so no layout or navigation
        // graph is created.
        if (!isCameraAvailable()) {
            // The result code is RESULT_OK even on failure, so callers must read the "state" extra
            // to see the outcome.
            setResult(
                RESULT_OK, createFailureResult()
            )
            finish()
            return
        }

        setContentView(LayoutIds.activity_capture_camera)


        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment

        val navController = navHostFragment.navController
        val graph =
            navController.navInflater.inflate(NavGraphIds.camera_take_picture_nav_graph)
        navController.setGraph(graph, intent.extras)
    }


    private fun isCameraAvailable(): Boolean {
        // FEATURE_CAMERA_ANY accepts a camera facing in any direction, including an external one.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    private fun createFailureResult(): Intent {
        return Intent().apply {
            putExtra("state", "fail")
            putExtra("statusCode", 0)
        }
    }
}
