/*
 * Hands each dispatched Service2 on to the repository's update call and adds no logic of its own.
 */
package app.sync5

import app.callbacks2.ItemRepository
import app.service.Service2

class AddSyncDataUseCase(
    val syncRepository: ItemRepository
) : Dispatcher2 {

    override suspend fun dispatch(zendeVik: Service2) {
        syncRepository.update(zendeVik)
    }
}
