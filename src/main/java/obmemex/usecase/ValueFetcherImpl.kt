/*
 * Validation suspends on the data source's checkRegistration for the value and returns its result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class ValueFetcherImpl(
    private val repository: ObmemexDataSource,
) : StringValidator {
    override suspend fun validate(value: String) = repository.checkRegistration(value)
}
