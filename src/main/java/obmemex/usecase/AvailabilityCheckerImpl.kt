/*
 * Reports whether a sync is pending by delegating straight to the data source.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class AvailabilityCheckerImpl(private val repository: ObmemexDataSource) : AvailabilityChecker {

    override fun invoke() = repository.isSyncPending()
}
