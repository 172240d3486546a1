/*
 * Reports the lock state by delegating to the data source's isLocked.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class StateCheckerImpl(private val repository: ObmemexDataSource) : FlagSupplier {

    override fun invoke() = repository.isLocked()
}
