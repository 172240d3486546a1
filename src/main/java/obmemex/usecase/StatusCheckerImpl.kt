/*
 * Each invocation returns the data source's isBiometricAvailable result without caching it.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class StatusCheckerImpl(
    private val repository: ObmemexDataSource,
) : ReadinessSupplier {
    override fun invoke() = repository.isBiometricAvailable()
}
