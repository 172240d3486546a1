/*
 * Passes the key to the data source's SMS code request and returns its result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class KeyLookupImpl(private val repository: ObmemexDataSource) : StringLookupService {

    override suspend fun lookup(key: String) = repository.requestSmsCode(key)
}
