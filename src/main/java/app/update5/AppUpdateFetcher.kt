/*
 * Wraps the callback-based UpdateChecker in a suspend call. fetchUpdate suspends in a cancellable
 * coroutine and starts the check with the application context. The nested UpdateResultCallback
 * resumes that continuation from onResult. Every result resumes it at most once, with an
 * UpdateInfo or with null.
 */
package app.update5

import android.content.Context
import app.autoupdate.UpdateInfo
import app.update8.UpdateFetcher
import app.updater.UpdateChecker
import app.updater.UpdateListener
import app.updater.UpdateResult
import ir.welvotra.android.core.update.domain.model.MarketType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import update.mapping.RecordTransactionAction

/**
 * Checks the market for a newer version; resumes with null when there is
 * no update or the check fails.
 */
class AppUpdateFetcher : UpdateFetcher {

    override suspend fun fetchUpdate(context: Context): UpdateInfo? {
        return suspendCancellableCoroutine { continuation ->
            val appContext = context.applicationContext
            // The call returns without resuming, and the coroutine stays suspended until the
            // listener's onResult runs or the caller cancels.
            UpdateChecker.check(
                record = RecordTransactionAction(appContext),
                listener = UpdateResultCallback(continuation)
            )
        }
    }

    private class UpdateResultCallback(
        private val continuation: CancellableContinuation<UpdateInfo?>
    ) : UpdateListener {
        override fun onResult(result: UpdateResult) {
            when (result) {
                is UpdateResult.Available -> {
                    // The isActive check skips resuming once the coroutine has been cancelled or
                    // already resumed, so a repeated callback does not resume it a second time.
                    if (continuation.isActive) {
                        // Only latestVersionCode is taken from the result, and the market type is
                        // always set to BAZAAR.
                        continuation.resume(
                            UpdateInfo(
                                latestVersionCode = result.latestVersionCode,
                                marketType = MarketType.BAZAAR
                            )
                        )
                    }
                }
                UpdateResult.NoUpdate -> {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
                is UpdateResult.Error -> {
                    // An error resumes with null, the same as NoUpdate, so callers cannot tell a
                    // failed check from having no update.
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
        }
    }
}
