package com.cyvirel.app.activities.main

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The generic barcode scanner (bill, hybrid and IMEI pages open it): with the camera allowed it
 * starts its scanner, and a read code goes back to the caller under "contents".
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerActivityTest {
    @Test
    fun aReadCodeGoesBackToTheCaller() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // the platform starts the manifest's ML Kit provider with the app; Robolectric starts none
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider::class.java)
        // created only: resuming binds the camera (CameraX), whose process-wide provider other tests configure
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java).create().get()
        assertNotNull(scanner.scannerView)

        scanner.onBarcode("1234567890")

        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("1234567890", shadowOf(scanner).resultIntent.getStringExtra("contents"))
    }
}
