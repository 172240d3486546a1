/*
 * Bridges the backup listener to a suspended coroutine: onOpen resumes it with Success and onClose
 * with Failure, and the isActive checks let only the first event through.
 */
package app.backup2

import app.backup.Listener
import app.lifecycle2.ApiResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BackupDoneCallback(private val continuation: CancellableContinuation<ApiResult<Unit>>) : Listener
{
    override fun onOpen() {
        if(continuation.isActive)
        {
            continuation.resume(ApiResult.Success(Unit))
        }
    }

    override fun onClose() {
       if(continuation.isActive)
       {
           continuation.resume(ApiResult.Failure(Unit))
       }
    }

}
