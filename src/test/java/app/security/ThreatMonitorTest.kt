package app.security

import androidx.test.core.app.ApplicationProvider
import callback.Command
import app.command.TimerScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** The root check the start runs: a test-keys build counts as rooted, a release-keys one does not. */
@RunWith(RobolectricTestRunner::class)
class ThreatMonitorTest {
    private val timers = object : TimerScheduler {
        override fun cancel(timeout: Long) {}
        override fun reschedule(timeout: Long, callback: Command?) {}
        override fun scheduleIfAbsent(timeout: Long, callback: Command?) = false
        override fun schedule(timeout: Long, callback: Command?) {}
        override fun reset(timeout: Long) {}
    }

    private fun monitor() = ThreatMonitor(ApplicationProvider.getApplicationContext(), CoroutineScope(Dispatchers.Unconfined), timers)

    @Test
    fun testKeysBuildIsRooted() {
        ShadowBuild.setTags("test-keys")
        assertTrue(monitor().isRunning)
    }

    @Test
    fun releaseKeysBuildIsNotRooted() {
        ShadowBuild.setTags("release-keys")
        assertFalse(monitor().isRunning)
    }
}
