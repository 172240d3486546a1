/*
 * Forwards data and value to the data source's fetchStatement and returns its result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class SaveTokenUseCase(private val repository: ObmemexDataSource) : StringLongSuspend {
    override suspend fun suspendStringLong(data: String?, value: Long) = repository.fetchStatement(data, value)
}
