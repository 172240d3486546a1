/*
 * Each invocation asks the data source's isPinEnabled afresh and returns its answer.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class ReadyCheckerImpl(
    private val repository: ObmemexDataSource,
) : EnabledSupplier {
    override fun invoke() = repository.isPinEnabled()
}
