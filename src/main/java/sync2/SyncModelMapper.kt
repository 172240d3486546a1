package sync2

import app.service.SyncDataResponse
import app.service.SyncDataResult

/**
 * Maps the sync web service's response to the domain result handed to observers and callers
 * (the server-only needUpdate flag stays behind).
 */
object SyncModelMapper {
    fun toDomainModel(response: SyncDataResponse): SyncDataResult =
        SyncDataResult(response.data, response.isDirty, response.isMandatory)
}
