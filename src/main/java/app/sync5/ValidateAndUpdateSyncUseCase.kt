/*
 * Saves a SyncDataRequest and turns the repository's ApiResult into the result returned to the
 * caller. On success, the Renamer judges the response data. If it answers true, write returns
 * Success with the mapped domain model. If it answers false, the request's Service2 goes to the
 * Reader and write returns a Failure that carries the response's isMandatory flag. A repository
 * failure is rewrapped in a new Failure with the same value.
 */
package app.sync5

import app.callbacks2.ItemRepository
import app.lifecycle2.ApiResult
import app.service.SyncDataError
import app.service.SyncDataRequest
import app.service.SyncDataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sync2.SyncModelMapper

class ValidateAndUpdateSyncUseCase(
    val syncRepository: ItemRepository,
    val removeSyncDataUseCase: Reader,
    val validateSyncDataUseCase: Renamer,
    val updateSyncDataUseCase: Deleter,
    val coroutineScope: CoroutineScope
) : Writer {

    override suspend fun write(request: SyncDataRequest): ApiResult<*> {
        return when (val response = syncRepository.save(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                val data = response.value.let {
                    it as SyncDataResponse
                }
                val needUpdate = validateSyncDataUseCase.rename(request.zendeVik, data.data) as Boolean
                if (needUpdate) {
                        // The follow-up only runs when both the Renamer and the response's
                        // needUpdate flag agree.
                        if(data.needUpdate) {
                            // The follow-up is launched but not awaited, so write returns its
                            // Success before the delete finishes. Any error raised in it goes to
                            // coroutineScope, not to this caller.
                            coroutineScope.launch {
                                updateSyncDataUseCase.delete(request.zendeVik)
                            }
                        }

                    ApiResult.Success(SyncModelMapper.toDomainModel(data))
                } else {
                    removeSyncDataUseCase.read(request.zendeVik)
                    ApiResult.Failure(SyncDataError(null, data.isMandatory))
                }
            }

            is ApiResult.Failure<*> -> {
                ApiResult.Failure(response.value)
            }
        }
    }
}
