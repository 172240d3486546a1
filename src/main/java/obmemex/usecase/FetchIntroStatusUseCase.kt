/*
 * Exposes the data source's fetchAllCards as a suspending fetchAll, unchanged.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class FetchIntroStatusUseCase(private val repository: ObmemexDataSource) : SuspendFetch {
    override suspend fun fetchAll() = repository.fetchAllCards()
}
