/*
 * Runs the token flow shared by all handler kinds, with onScreenDismissed() as the entry point
 * that picks between the app-lock path and requestToken(). Each asynchronous result from the
 * Refreshable comes back through handleResult, which on success reads the token through the
 * subclass's getAuthToken(). dispose() nulls both listeners, and every callback uses a safe call,
 * so results that arrive afterwards reach nobody.
 */
package app.authtoken

import app.applock.LoginState
import app.applock.Refreshable
import app.auth.state.AuthStateSource
import app.foreground.NavigationPolicy
import applock.AppLockManager
import applock.LoginAttemptStore
import java.util.concurrent.atomic.AtomicBoolean

abstract class AuthTokenHandler(
    private val service: Refreshable,
    val validator: AuthStateSource,
    private val appLockManager: AppLockManager,
    private val passcodeManager: LoginAttemptStore,
    private val lifecycleService: NavigationPolicy,
    protected var successListener: SuccessListener?,
    protected var errorListener: ErrorListener?
) : ScreenListener {

    private val disposed = AtomicBoolean(false)

    abstract fun getAuthToken(): String
    abstract fun isAvailable(): Boolean

    override fun dispose() {
        disposed.set(true)
        successListener = null
        errorListener = null
    }

    /**
     * There are three cases. An auth token that isAvailable() accepts is handed over at once. A
     * refresh token with an unexpired ping token leads to update(). Anything else leads to a
     * refresh carrying the current login-required flag.
     */
    private fun requestToken() {
        val t: String

        if (validator.hasAuthToken()) {

            if (isAvailable()) {

                t = getAuthToken()
                successListener?.onSuccess(t)

            } else {

                service.refresh(appLockManager.isLoginRequired(), true, false) {
                    handleResult(it)
                }

            }

        } else if (validator.hasRefreshToken() && !validator.isPingTokenExpired()) {

            service.update {
                handleResult(it)
            }

        } else {

            service.refresh(appLockManager.isLoginRequired(), true, false) {
                handleResult(it)
            }

        }
    }

    private fun handleResult(loginState: LoginState) {
        when (loginState) {
            is LoginState.SuccessState -> {
                val t = getAuthToken()
                successListener?.onSuccess(t)
            }

            is LoginState.ErrorState ->
                errorListener?.onError(loginState.exception)
        }
    }

    override fun onScreenDismissed() {

        // When login is required and passcodeManager.available() is false, load() runs. If the app
        // is also in the foreground, no lock is showing and no attempts are recorded, the attempts
        // are cleared and the lock screen is shown.
        if (appLockManager.isLoginRequired()) {
            if (passcodeManager.available()) {
                requestToken()
            } else {
                service.load { loginState ->
                    handleResult(loginState)
                }

                if (
                    lifecycleService.isInForeground()
                    && !appLockManager.isAppLockShowing()
                    && !passcodeManager.hasAttempts()
                ) {
                    passcodeManager.clear()
                    appLockManager.showAppLock(null)
                }
            }

        } else {

            requestToken()

        }
    }
}
