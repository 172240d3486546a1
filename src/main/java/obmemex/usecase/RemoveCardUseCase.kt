/*
 * Suspends while the data source deletes the given card, which may be null, and returns nothing.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

class RemoveCardUseCase(private val repository: ObmemexDataSource) : CardSuspendB {
    override suspend fun suspendCardB(card: ObmemexCard?) {
        repository.deleteCard(card)
    }
}
