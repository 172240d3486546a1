/*
 * Passes each accepted integer unchanged to the data source's setRetryCount.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class IndexSetterImpl(
    private val repository: ObmemexDataSource,
) : IntConsumer {
    override fun accept(value: Int) = repository.setRetryCount(value)
}
