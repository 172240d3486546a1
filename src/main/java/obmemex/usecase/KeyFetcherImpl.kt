/*
 * Suspends on the data source's fetchBalance for the given key and returns its result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class KeyFetcherImpl(
    private val repository: ObmemexDataSource,
) : StringFetcher {
    override suspend fun fetch(key: String) = repository.fetchBalance(key)
}
