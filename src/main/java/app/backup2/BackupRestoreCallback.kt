/*
 * Resumes a suspended restore call with Success when the restore starts, or with Failure holding
 * the message if a message arrives first.
 */
package app.backup2

import app.backup.StatusCallback
import app.lifecycle2.ApiResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Adapts the backup StatusCallback callback into a suspending ApiResult response.
 */
class BackupRestoreCallback(private val continuation: CancellableContinuation<ApiResult<Unit>>) : StatusCallback
{

    override fun onStart() {

        if (continuation.isActive) {
            continuation.resume(ApiResult.Success(Unit))
        }

    }

    // Once onStart has resumed, later messages find the continuation inactive and are dropped.
    override fun onMessage(s: String?) {
        if(continuation.isActive)
        {
            continuation.resume(ApiResult.Failure(s))
        }
    }

}
