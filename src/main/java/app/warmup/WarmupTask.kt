/*
 * Starts a cache warmup in the background when the command runs. It fetches the repository and
 * coroutine scope from the service locator, launches resume in that scope, and returns at once,
 * logging any exception to both loggers.
 */
package app.warmup

import android.content.Context
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.sync2.SyncRepository
import app.locator.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import callback.Command

/** Runs non-blocking cache warmup, logging any failure. */
class WarmupTask(private val context: Context) : Command {

    override fun run() {
        val entryPoint = ServiceLocator.get(context, WarmupEntryPoint::class.java)
        val cacheWarmer = entryPoint.getCacheWarmer()
        val scope = entryPoint.getCoroutineScope()

        // Failures show up only in the logs, because run has already returned to its caller.
        scope.launch {
            try {
                cacheWarmer.resume()
            } catch (e: Exception) {
                AppLogger.logException(e)
                Logger2.logException(e)
            }
        }
    }

    interface WarmupEntryPoint {
        fun getCacheWarmer(): SyncRepository
        fun getCoroutineScope(): CoroutineScope
    }
}
