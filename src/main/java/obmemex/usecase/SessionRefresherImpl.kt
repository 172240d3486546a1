package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class SessionRefresherImpl(
    private val repository: ObmemexDataSource,
) : SuspendCleanup {
    /**
     * Suspends until clearLocalCards finishes; its return value is handed straight back to the
     * caller.
     */
    override suspend fun cleanup() = repository.clearLocalCards()
}
