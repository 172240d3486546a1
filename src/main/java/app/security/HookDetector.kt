/*
 * Checks the running process for an attached debugger, a debuggable build flag and traces of
 * hooking frameworks. isOn and isLocked are queries without side effects, and each returns false
 * if the platform call throws. toggle scans the current call stack, then tries to load known
 * framework classes. Every finding is passed on by cancelling id 407 on the scheduler. No check
 * returns early, so one toggle pass can report several times.
 */
package app.security

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.os.Debug
import app.command.TimerScheduler
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class HookDetector(
    private val context: Context,
    private val commandService: TimerScheduler
) : Switchable {

    private val executor = Executors.newCachedThreadPool()
    private val reported = AtomicBoolean(false)

    override fun isOn(): Boolean {
        return try {
            // True only while a debugger is attached at the moment of the call.
            Debug.isDebuggerConnected()
        } catch (ex: Exception) {
            false
        }
    }

    override fun isLocked(): Boolean {
        // Reads the FLAG_DEBUGGABLE bit from the app's own manifest flags, so it reflects how the
        // build was packaged rather than any runtime state.
        return try {
            (context.applicationInfo.flags and FLAG_DEBUGGABLE) != 0
        } catch (ex: Exception) {
            false
        }
    }

    override fun toggle() {
        // Looks for hooking frameworks in the current call stack
        try {
            // Throwing and catching at once fills e.stackTrace with this thread's current frames,
            // which the loop below inspects.
            throw Exception()
        } catch (e: Exception) {
            var zygoteInitCallCount = 0
            for (stackElement in e.stackTrace) {

                // The report fires only when the count equals exactly 2, so a stack with three
                // ZygoteInit frames still reports once from this check.
                if (stackElement.className == "com.android.internal.os.ZygoteInit") {
                    zygoteInitCallCount++
                    if (zygoteInitCallCount == 2) {
                        report(407L)
                    }
                }

                // Each matching frame reports on its own, so one stack can cause several cancel
                // calls with the same id.
                if (stackElement.className == "com.saurik.substrate.MS\$2" && stackElement.methodName == "invoked") {
                    report(407L)
                }

                if (stackElement.className == "de.robv.android.xposed.XposedBridge" && stackElement.methodName == "main") {
                    report(407L)
                }

                if (stackElement.className == "de.robv.android.xposed.XposedBridge" && stackElement.methodName == "handleHookedMethod") {
                    report(407L)
                }
            }
        }

        try {
            // Class.forName succeeds only if the class can be loaded, so a caught exception simply
            // means the class was not found and nothing is reported.
            Class.forName("de.robv.android.xposed.XposedBridge")
            report(407L)
        } catch (e: Exception) {
            // do nothing.
        }

        try {
            Class.forName("com.saurik.substrate.MS")
            report(407L)
        } catch (e: Exception) {
            // do nothing.
        }
    }

    /**
     * A report is carried out by cancelling the given id on the scheduler. Repeated reports pass
     * the same id again.
     */
    private fun report(id: Long) {
        commandService.cancel(id)
    }

    companion object
}
