/*
 * Loads the update notice by sending an update-status sync request and parsing the returned data
 * into a notice object.
 */
package app.core.fetch

import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.update.data.dto.UpdateNoticeDto
import app.service.Service2
import app.service.SyncDataResult
import sync2.SyncRequests
import update.mapping.parseNoticeDto

class UpdateNoticeRepository(private val syncService:ItemRepository) : Fetcher {
    override suspend fun load(): ApiResult<UpdateNoticeDto> {
        val input = SyncRequests.createRequest(Service2.UpdateStatus)
        val res = syncService.fetchPage(input) as ApiResult<*>
        return if(res is ApiResult.Success){
            val mapped = (res.value as SyncDataResult).data.parseNoticeDto()
            // Data that doesn't parse yields a failure, just like a failed request.
            if (mapped == null) {
                ApiResult.Failure(Unit)
            } else {
                ApiResult.Success(mapped)
            }
        }else{
            // The original failure detail is dropped, so callers only see Failure(Unit).
            ApiResult.Failure(Unit)
        }
    }
}
