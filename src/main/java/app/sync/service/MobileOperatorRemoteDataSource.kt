package app.sync.service

import app.lifecycle2.ApiResult

/**
 * Fetches the operator list from the sync service; a success carries the list's JSON text.
 */
interface MobileOperatorRemoteDataSource {
    suspend fun runSync(): ApiResult<*>
}
