/*
 * Refresh calls the repository's refresh and does nothing else.
 */
package app.sync5

import app.callbacks2.ItemRepository

class ClearSyncDataUseCase(
    val syncRepository: ItemRepository
) : Refresher {

    override suspend fun refresh() {
        syncRepository.refresh()
    }
}
