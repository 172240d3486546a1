/*
 * Fetches settings for a key from the data source and returns them unchanged.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class KeyLookupUseCase(private val repository: ObmemexDataSource) {

    suspend fun findByKey(key: String) = repository.fetchSettings(key)
}
