/*
 * Fetches one page for a MobileOperators sync request and turns a success into the data of its
 * SyncDataResult. Any failure becomes a Failure holding only Unit.
 */
package app.sync.service

import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataResult
import sync2.SyncRequests

class SyncRunner(
    private val syncService: ItemRepository
) : MobileOperatorRemoteDataSource {
    override suspend fun runSync(): ApiResult<*> {
        val request = SyncRequests.createRequest(Service2.MobileOperators)
        // A failed request is reported without its original cause.
        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success -> ApiResult.Success((result.value as SyncDataResult).data)
            is ApiResult.Failure<*> -> ApiResult.Failure(Unit)
        }
    }
}
