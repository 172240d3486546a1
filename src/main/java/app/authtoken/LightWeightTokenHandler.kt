/*
 * Light-weight variant of the shared token flow, differing from the others only in which tokens
 * make a stored value usable and which header slot it reads.
 */
package app.authtoken

import app.applock.Refreshable
import app.auth.state.AuthStateSource
import app.foreground.NavigationPolicy
import app.stream.MediaSource
import applock.AppLockManager
import applock.LoginAttemptStore

internal class LightWeightTokenHandler(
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
     * Unlike the other two handlers, this checks the refresh token and isTokenExpired() rather
     * than the ping token; it is only consulted once hasAuthToken() is true.
     */
    override fun isAvailable(): Boolean =
        validator.hasRefreshToken() && !validator.isTokenExpired()

    /**
     * Reads slot 4, with null turned into an empty string.
     */
    override fun getAuthToken(): String =
        readWriteToken.getHeader(4) ?: ""
}
