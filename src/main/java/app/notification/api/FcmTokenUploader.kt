/*
 * Implements SessionRefresher by calling the scheduler's stop and, only on an ApiResult.Success,
 * sending its value as a token.
 */
package app.notification.api

import app.lifecycle2.ApiResult
import app.notification2.SyncScheduler

class FcmTokenUploader(
    private val firebaseMessagingManager: SyncScheduler,
    private val sendFcmTokenToServerUseCase: PushTokenSender
): SessionRefresher {
    override suspend fun refreshSession() {
        val job = firebaseMessagingManager.stop()
        // Any other result skips sending entirely.
        if (job is ApiResult.Success<*>){
            sendFcmTokenToServerUseCase.sendToken(job.value as String)
        }
    }
}
