package app.util2

import android.Manifest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The code screens read the SMS themselves only once READ_SMS is granted.
 */
@RunWith(RobolectricTestRunner::class)
class SmsPermissionCheckerTest {

    @Test
    fun followsTheReadSmsGrant() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.READ_SMS)
        assertFalse(SmsPermissionChecker.isGranted(app))
        assertFalse(SmsPermissionChecker.isGranted(null))

        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        assertTrue(SmsPermissionChecker.hasPermission(app))
    }
}
