package app.sync5

import app.callbacks2.ItemRepository

class UpdateAllSyncDataUseCase(
    val syncRepository: ItemRepository,
    val updateSyncDataUseCase: Deleter,
) : Fetcher {

    override suspend fun fetch() {
        // Each number goes through the Deleter in turn; an exception stops the remaining ones.
        syncRepository.fetchAll().forEach { zendeVik ->
            updateSyncDataUseCase.delete(zendeVik)
        }
    }
}
