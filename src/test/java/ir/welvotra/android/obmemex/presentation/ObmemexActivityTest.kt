package ir.welvotra.android.obmemex.presentation

import app.dialog2.MessageDialog
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The card wallet (navigation -1036) opens injected by the activity component; on a device
 * without a screen lock it stops at the lock-not-defined dialog and starts no sync.
 */
@RunWith(RobolectricTestRunner::class)
class ObmemexActivityTest {
    @Test
    fun deviceWithoutScreenLockGetsTheLockDialog() {
        val screen = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.findFragmentByTag("tagLockNotDefined")
        assertNotNull(dialog as? MessageDialog)
    }
}
