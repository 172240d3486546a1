/*
 * Saving a string delegates to the data source's loadProfile and returns its result unchanged.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class TokenFetcherImpl(
    private val repository: ObmemexDataSource,
) : StringSaver {
    override suspend fun saveString(text: String) = repository.loadProfile(text)
}
