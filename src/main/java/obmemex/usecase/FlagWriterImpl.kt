/*
 * Forwards the enabled flag to the data source's auto-login setting, returning nothing.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class FlagWriterImpl(private val repository: ObmemexDataSource) : FlagConsumer {

    override fun accept(enabled: Boolean) {
        repository.setAutoLoginEnabled(enabled)
    }
}
