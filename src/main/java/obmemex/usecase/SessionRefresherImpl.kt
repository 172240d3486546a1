package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class SessionRefresherImpl(
    private val repository: ObmemexDataSource,
) : SuspendCleanup {
    /**
     * Suspends until refreshSession finishes; its return value is handed straight back to the
     * caller.
     */
    override suspend fun cleanup() = repository.refreshSession()
}
