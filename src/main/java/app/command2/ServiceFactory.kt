/*
 * Builds a HookDetector from a context and a timer scheduler, and returns it only as a Switchable.
 */
package app.command2

import android.content.Context
import app.command.TimerScheduler
import app.security.HookDetector
import app.security.Switchable

class ServiceFactory {
    fun create(
        context: Context,
        commandService: TimerScheduler
    ): Switchable {
        return HookDetector(context, commandService)
    }
}
