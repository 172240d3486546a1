package app.adapters

import storage.StateStore

// Adapter to connect the log repository to ConfigFetcher
class LogRepositoryAdapter(private val logRepository: StateStore) : ConfigFetcher {
    /**
     * The result of loadState is returned unchanged to the caller.
     */
    override suspend fun fetch(): Any? {
        return logRepository.loadState()
    }
}
