package shared.app.android.core.domain

/**
 * The other flavour's store of the user's data kept on the server: after a returning user's
 * registration it restores the backup; the answer's first value tells whether it was restored.
 */
interface AppStore {
    suspend fun restore(): Pair<Boolean, String?>?
}
