/*
 * Embedded variant of the shared token flow: the base handler drives fetching and refreshing, and
 * this subclass supplies only the availability test and the header slot.
 */
package app.authtoken

import app.applock.Refreshable
import app.auth.state.AuthStateSource
import app.foreground.NavigationPolicy
import app.stream.MediaSource
import applock.AppLockManager
import applock.LoginAttemptStore

internal class EmbeddedTokenHandler(
    authTokenValidator: AuthStateSource,
    private val readWriteToken: MediaSource,
    authTokenService: Refreshable,
    appLockManager: AppLockManager,
    passcodeManager: LoginAttemptStore,
    lifecycleService: NavigationPolicy,
    successListener: SuccessListener?,
    errorListener: ErrorListener?
) : AuthTokenHandler(
    service = authTokenService,
    validator = authTokenValidator,
    appLockManager = appLockManager,
    passcodeManager = passcodeManager,
    lifecycleService = lifecycleService,
    successListener = successListener,
    errorListener = errorListener
) {

    /**
     * The base class already requires hasAuthToken() before calling this, so in practice the
     * result depends on the ping token's expiry.
     */
    override fun isAvailable(): Boolean =
        validator.hasAuthToken() && !validator.isPingTokenExpired()

    /**
     * Reads slot 1, with null turned into an empty string.
     */
    override fun getAuthToken(): String =
        readWriteToken.getHeader(1) ?: ""
}
