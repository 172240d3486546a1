/*
 * Passes each string request to the data source's deleteProfile and returns its result unchanged.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class AccountFetcherImpl(
    private val repository: ObmemexDataSource
) : StringRequestHandler {
    override suspend fun handleRequest(value: String) = repository.deleteProfile(value)
}
