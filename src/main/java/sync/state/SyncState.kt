package sync.state

/**
 * Sealed, so a when over these four objects needs no else branch.
 */
sealed class SyncState {
    data object Sync : SyncState()
    data object Data : SyncState()
    data object Secure : SyncState()
    data object Complete : SyncState()
}
