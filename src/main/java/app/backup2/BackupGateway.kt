/*
 * Exposes the callback-based backup manager as suspend calls, each resolving to an ApiResult from
 * the matching callback adapter.
 */
package app.backup2

import app.backup.BackupRestoreManager
import app.lifecycle2.ApiResult
import kotlinx.coroutines.suspendCancellableCoroutine

class BackupGateway(private val backupRestoreManager: BackupRestoreManager) : DataSource2 {
    //create a suspend function that will embed backup manager with coroutines
    override suspend fun fetchData(): ApiResult<Unit> {
        return suspendCancellableCoroutine { continuation ->
            backupRestoreManager.backup(null, BackupDoneCallback(continuation))
        }
    }


    override suspend fun refreshData(): ApiResult<Unit> {
        // Restore resumes through BackupRestoreCallback, whose failure carries the status message
        // rather than Unit.
        return suspendCancellableCoroutine { continuation ->
            backupRestoreManager.restoreBackup(BackupRestoreCallback(continuation))
        }
    }



}
