/*
 * Read passes the given Service2 to the repository's insert call and returns nothing.
 */
package app.sync5

import app.callbacks2.ItemRepository
import app.service.Service2

class RemoveSyncDataUseCase(
    val syncRepository: ItemRepository
) : Reader {

    override suspend fun read(zendeVik: Service2) {
        syncRepository.insert(zendeVik)
    }
}
