/*
 * Reset suspends on the data source's logout and returns whatever that call returns.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class SessionResetterImpl(
    private val repository: ObmemexDataSource,
) : SuspendReset {
    override suspend fun reset() = repository.logout()
}
