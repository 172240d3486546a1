/*
 * Runs root, emulator and developer-options checks on the given coroutine scope, then stores their
 * results or reports them. Construction calls stop, which launches a pass that fills the three
 * fields read by isRunning, isReady and isPaused. Until that coroutine finishes, those getters
 * return false. start runs a separate pass that does nothing when GlobalFlag is enabled. Otherwise
 * it cancels id 408 on the scheduler when an emulator is found and 409 when root is found,
 * switching to the main dispatcher for each cancel.
 */
package app.security

import android.content.Context
import android.provider.Settings
import app.command.TimerScheduler
import ir.welvotra.android.core.security.core.ApNet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThreatMonitor(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val commandService: TimerScheduler
) : Playback {
    private var rooted: Boolean = false
    private var emulator: Boolean = false
    private var developerOptionsEnabled: Boolean = false

    init {
        stop()
    }

    override fun start() {
        coroutineScope.launch {
            if (GlobalFlag.getInstance().isEnabled()) {
                return@launch
            }

            // This runs on the scope's dispatcher before the detection checks, within the same
            // coroutine.
            ApNet.calc4(context.cacheDir.absolutePath)
            if (checkEmulator()) {
                // Only the cancel call moves to the main thread; the checks themselves stay on the
                // dispatcher that coroutineScope uses.
                withContext(Dispatchers.Main) {
                    commandService.cancel(408L)
                }
            }

            if (checkRoot()) {
                withContext(Dispatchers.Main) {
                    commandService.cancel(409L)
                }
            }
        }
    }

    override fun isRunning(): Boolean {
        return rooted
    }

    override fun stop() {
        coroutineScope.launch {
            // These are fresh results from this pass; each check method turns its own exceptions
            // into false.
            rooted = checkRoot()
            emulator = checkEmulator()
            developerOptionsEnabled = checkDeveloperOptions()
        }
    }

    override fun isPaused(): Boolean {
        return developerOptionsEnabled
    }

    override fun isReady(): Boolean {
        return emulator
    }

    // Reads the developer options setting; a failed read counts as disabled
    private fun checkDeveloperOptions(): Boolean {
        return try {
            // Any value above 0 counts as enabled, and an unset setting reads as the default 0.
            Settings.Secure.getInt(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                0
            ) > 0
        } catch (ex: Exception) {
            false
        }
    }

    // Checks whether the device is rooted
    private fun checkRoot(): Boolean {
        return try {
            // An exception thrown by the detector counts as not rooted, so a failing check never
            // triggers the 409 cancel.
            RootDetector.isDeviceRooted(context)
        } catch (ex: Exception) {
            false
        }
    }

    // Checks whether the app runs on an emulator
    private fun checkEmulator(): Boolean {
        return try {
            // As with root, a throwing detector counts as no emulator, so 408 is not cancelled.
            EmulatorDetector.isEmulator(context)
        } catch (ex: Exception) {
            false
        }
    }
}
