/*
 * Deletes one Service2 through the repository and acts on the ApiResult that comes back. A failure
 * is only logged, together with the Service2's type, subType and varType. On success, the response
 * data goes to the Renamer. If it answers true, the domain model built from the response is
 * published to the observers on the main dispatcher. If it answers false, the Service2 is handed
 * to the Reader instead.
 */
package app.sync5

import app.callbacks2.ItemCallbacks
import app.callbacks2.ItemRepository
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sync2.SyncModelMapper

class UpdateSyncDataUseCase(
    val syncRepository: ItemRepository,
    val syncObserverRepository: ItemCallbacks,
    val removeSyncDataUseCase: Reader,
    val validateSyncDataUseCase: Renamer
) : Deleter {

    override suspend fun delete(zendeVik: Service2) {
        when (val response = syncRepository.delete(zendeVik) as ApiResult<*>) {
            is ApiResult.Failure<*> -> {
                // The failure value is cast to SyncDataError, so a value of any other type throws
                // ClassCastException here.
                response.value.let { (it as SyncDataError).message }
                    .let { Logger2.info("SyncService", "Update sync number ${zendeVik.type}.${zendeVik.subType}.${zendeVik.varType} failed. ${it}") }
            }

            is ApiResult.Success<*> -> {
                val data = response.value.let {
                    it as SyncDataResponse
                }

                val needUpdate = validateSyncDataUseCase.rename(zendeVik, data.data) as Boolean
                if (needUpdate)
                    // Both the mapping and the onItemChanged callback run on Dispatchers.Main, so
                    // callers may invoke delete from any dispatcher.
                    withContext(Dispatchers.Main) {
                        syncObserverRepository.onItemChanged(
                            zendeVik,
                            SyncModelMapper.toDomainModel(data)
                        )
                    }
                else removeSyncDataUseCase.read(zendeVik)
            }
        }
    }
}
