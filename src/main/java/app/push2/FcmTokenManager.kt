/*
 * Wraps Firebase Cloud Messaging token calls behind the SyncScheduler start/stop pair. start()
 * asks Firebase to delete the current token and returns without waiting, so the attached listeners
 * only log the outcome. stop() suspends until the token task completes and turns success, failure
 * or cancellation into an ApiResult through three private listeners that share one continuation.
 */
package app.push2

import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.logging.AppLogger
import app.notification2.SyncScheduler
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FcmTokenManager : SyncScheduler {

    override suspend fun start() {

        // deleteToken() returns a Task that is not awaited, so start() can return before deletion
        // finishes and never reports an error to its caller.
        FirebaseMessaging.getInstance().deleteToken()
            .addOnSuccessListener {
                Logger2.info("Push_Notification", "Current FCM token deleted.")
            }
            .addOnFailureListener {
                Logger2.error(
                    "Push_Notification",
                    "Current FCM token deleted failed -> ${it.message}"
                )
            }
            .addOnCanceledListener {
                Logger2.error("Push_Notification", "Current FCM token deleted canceled.")
            }

    }

    override suspend fun stop(): ApiResult<String> {
        // Suspends until one of the three listeners resumes; a Task completes once, so only one of
        // success, failure or cancel is delivered.
        return suspendCancellableCoroutine {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(TokenReceiver(it))
                .addOnFailureListener(TokenFailureListener(it))
                .addOnCanceledListener(TokenCanceledListener(it))
        }
    }

    // Resumes with the token, or with a failure when the token is null or blank.
    private class TokenReceiver(
        private val continuation: CancellableContinuation<ApiResult<String>>
    ) : (String?) -> Unit {

        override fun invoke(result: String?) {
            // Skips resuming when the continuation has already completed or the caller's coroutine
            // was cancelled.
            if (this@TokenReceiver.continuation.isActive && continuation.isCancelled.not()) {
                // The blank check also covers empty, so "" or "   " yields Failure(Unit) and any
                // non-blank string passes through, which means the !! below never sees null.
                if (result.isNullOrEmpty().not() && result.isNullOrBlank().not()) {
                    Logger2.info("Push_Notification", "Current FCM token received.")
                    this@TokenReceiver.continuation.resume(ApiResult.Success(result!!))
                } else {
                    AppLogger.logWarning("FirebaseMessaging get token is null or empty")
                    this@TokenReceiver.continuation.resume(ApiResult.Failure(Unit))
                }
            }
        }
    }

    private class TokenFailureListener(
        private val continuation: CancellableContinuation<ApiResult<String>>
    ) : OnFailureListener {
        /**
         * Logs the exception but resumes with a bare Failure(Unit), so the caller gets no cause;
         * it uses the same guard as the success path.
         */
        override fun onFailure(exception: Exception) {
            if (this@TokenFailureListener.continuation.isActive && this@TokenFailureListener.continuation.isCancelled.not()) {
                Logger2.error("Push_Notification", "FirebaseMessaging get token is failed.")
                Logger2.logException(exception)
                AppLogger.logWarning("FirebaseMessaging get token is failed.")
                continuation.resume(ApiResult.Failure(Unit))
            }
        }
    }

    private class TokenCanceledListener(
        private val continuation: CancellableContinuation<ApiResult<String>>
    ) : OnCanceledListener {

        /**
         * A cancelled token task reaches the caller as the same Failure(Unit) as an error.
         */
        override fun onCanceled() {
            if (this@TokenCanceledListener.continuation.isActive && this@TokenCanceledListener.continuation.isCancelled.not()) {
                Logger2.error("Push_Notification", "FirebaseMessaging get token is canceled.")
                AppLogger.logWarning("FirebaseMessaging get token is failed.")
                continuation.resume(ApiResult.Failure(Unit))
            }
        }
    }
}
