/*
 * Lookup fetches the given version by id from the repository. It then runs the injected Fetcher,
 * which starts only after the fetch call returns.
 */
package app.sync5

import app.callbacks2.ItemRepository

class SyncVersionUseCase(
    val syncRepository: ItemRepository,
    val checkSyncVersionsUseCase: Fetcher
) : Lookup {

    override suspend fun lookup(version: String) {
        syncRepository.fetchById(version)

        // проверить актуальные версии
        checkSyncVersionsUseCase.fetch()
    }
}
