/*
 * Fetch takes every Service2 from the repository's fetchAll list and passes them to the injected
 * Deleter one at a time, in list order. Each call is awaited before the next one starts.
 */
package app.sync5

import app.callbacks2.ItemRepository
import app.service.Service2

class UpdateAllSyncDataUseCase(
    val syncRepository: ItemRepository,
    val updateSyncDataUseCase: Deleter,
) : Fetcher {

    override suspend fun fetch() {
        (syncRepository.fetchAll() as List<Service2>).forEach { zendeVik ->
            updateSyncDataUseCase.delete(zendeVik)
        }
    }
}
