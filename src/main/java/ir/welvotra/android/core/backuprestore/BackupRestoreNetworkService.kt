/*
 * Declares the two network calls for backing up and restoring data, each taking a request config
 * and returning a handle factory.
 */
package ir.welvotra.android.core.backuprestore

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.HandleFactory

@Keep
interface BackupRestoreNetworkService {

    fun backup(params: ApiRequestConfig): HandleFactory

    fun restore(params: ApiRequestConfig): HandleFactory

}
