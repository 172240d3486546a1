/*
 * Forwards the enabled flag to the data source's setScreenshotBlocked and returns its result.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class FlagSetterImpl2(
    private val repository: ObmemexDataSource,
) : EnabledConsumer {
    override fun setEnabled(status: Boolean) = repository.setScreenshotBlocked(status)
}
