package com.cyvirel.app.activities.mpos

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.EasyPaymentApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The card reader payment page: opened without the Bluetooth permission it asks for Bluetooth (and
 * its admin right); granted, the page stays open, refused, it closes.
 */
@RunWith(RobolectricTestRunner::class)
class MPOSPaymentActivityTest {

    private fun open(): MPOSPaymentActivity {
        val context = ApplicationProvider.getApplicationContext<EasyPaymentApp>()
        return Robolectric.buildActivity(MPOSPaymentActivity::class.java,
            Intent(context, MPOSPaymentActivity::class.java)).setup().get()
    }

    @Test
    fun asksForBluetoothAndStaysOpenWhenGranted() {
        val page = open()
        assertEquals("Card reader payment", page.title.toString())
        val asked = shadowOf(page).lastRequestedPermission
        assertEquals(1, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN), asked.requestedPermissions)

        page.onRequestPermissionsResult(1, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertFalse(page.isFinishing)
    }

    @Test
    fun closesWhenBluetoothIsRefused() {
        val page = open()
        val asked = shadowOf(page).lastRequestedPermission
        page.onRequestPermissionsResult(1, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertTrue(page.isFinishing)
    }
}
