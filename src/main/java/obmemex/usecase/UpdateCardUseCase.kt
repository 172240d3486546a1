/*
 * Passes a nullable card and a flag to the data source's updateCard and returns its result
 * unchanged.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

class UpdateCardUseCase(private val repository: ObmemexDataSource) : CardFlagSuspend {
    override suspend fun suspendCardFlag(card: ObmemexCard?, flag: Boolean) = repository.updateCard(card, flag)
}
