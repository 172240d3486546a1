/*
 * Returns the attempt count read from the data source on each call.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class GetAttemptCountUseCase(private val repository: ObmemexDataSource) : IntSupplier {
    override fun invoke(): Int = repository.getAttemptCount()
}
