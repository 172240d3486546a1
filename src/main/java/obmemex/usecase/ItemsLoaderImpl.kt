/*
 * Suspending action that loads cards from the data source and returns its result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class ItemsLoaderImpl(private val repository: ObmemexDataSource) : SuspendAction {

    override suspend fun runAction() = repository.loadCards()
}
