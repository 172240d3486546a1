/*
 * Hands four nullable strings, in order, to the data source's registerDevice and returns its
 * result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class SaveCardDetailsUseCase(private val repository: ObmemexDataSource) : FourStringSuspend {
    override suspend fun suspendFour(first: String?, second: String?, third: String?, fourth: String?) =
        repository.registerDevice(first, second, third, fourth)
}
