/*
 * Activation passes the card and its status flag straight to the data source's saveCard and
 * returns that call's result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

class CardRegistrarImpl(
    private val repository: ObmemexDataSource,
) : CardActivator {
    override suspend fun activateCard(card: ObmemexCard, status: Boolean) =
        repository.saveCard(card, status)
}
