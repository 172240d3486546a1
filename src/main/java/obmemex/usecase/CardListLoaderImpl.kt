/*
 * Forwards a single transaction to sendNotification or a whole list to saveCards, and returns each
 * data-source result as is.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import app.transaction.ObmemexTransaction

class CardListLoaderImpl(
    private val repository: ObmemexDataSource,
) : RecordStore {
    override suspend fun store(entity: ObmemexTransaction) = repository.sendNotification(entity)

    /**
     * Callers must pass only ObmemexTransaction elements, because the erased cast checks only that
     * the argument is a List.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun storeAll(list: List<*>) = repository.saveCards(list as List<ObmemexTransaction>)
}
