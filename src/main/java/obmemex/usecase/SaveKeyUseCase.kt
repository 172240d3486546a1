/*
 * Stores the given token through the data source's setLastUsedCardNumber and returns nothing.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class SaveKeyUseCase(private val repository: ObmemexDataSource) : StringConsumer {
    override fun invoke(token: String?) {
        repository.setLastUsedCardNumber(token)
    }
}
