package app.auth.state

/**
 * Answers what the stored tokens and flags say about the user's authentication state.
 */
interface AuthStateSource {
    fun hasAuthToken(): Boolean
    fun hasRefreshToken(): Boolean
    fun hasSessionToken(): Boolean
    fun hasIdToken(): Boolean
    fun authNeedsUpdate(): Boolean
    fun isTokenExpired(): Boolean
    fun hasDeviceToken(): Boolean
    fun isEnrichmentStale(): Boolean
    fun isPingTokenExpired(): Boolean
    fun isNetworkAvailable(): Boolean
    fun hasPingRecord(): Boolean

    /**
     * True while a token request has work to do: one of the served tokens (access, embedded,
     * lightweight) is missing or expired. SessionManager.authenticate reports success without
     * details when this is false.
     */
    fun isValid(): Boolean =
        isTokenExpired() || isPingTokenExpired() || !hasDeviceToken() || !hasAuthToken() || !hasRefreshToken()
}
