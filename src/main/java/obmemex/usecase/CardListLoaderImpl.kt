package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import app.transaction.ObmemexTransaction
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

class CardListLoaderImpl(
    private val repository: ObmemexDataSource,
) : RecordStore {
    override suspend fun store(entity: ObmemexTransaction) = repository.sendNotification(entity)

    /**
     * The list, even when empty, goes to saveCards in one call.
     */
    override suspend fun storeAll(list: List<ObmemexCard>) = repository.saveCards(list)
}
