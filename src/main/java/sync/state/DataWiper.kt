package sync.state

/**
 * Clears the app's data for a sync state (session data, secure data, or everything before
 * registration opens again). The application hands out its implementation.
 */
interface DataWiper {
    fun handleMode(mode: SyncState)

    /** Callers name the call wipe; it runs handleMode. */
    fun wipe(mode: SyncState) = handleMode(mode)
}
