package app.adapters

import storage.StateStore

// Adapter to connect the log repository to SessionCleaner
class LogCountAdapter(private val logRepository: StateStore) : SessionCleaner {
    /**
     * Clearing is delegated to saveState; its result is returned as is.
     */
    override suspend fun clear(): Any? {
        return logRepository.saveState()
    }
}
