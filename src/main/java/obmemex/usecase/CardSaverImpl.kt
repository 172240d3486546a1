/*
 * Suspending wrapper that saves a card by activating it through the data source.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

class CardSaverImpl(private val repository: ObmemexDataSource) : CardSaver {

    override suspend fun saveCard(card: ObmemexCard) = repository.activateCard(card)
}
