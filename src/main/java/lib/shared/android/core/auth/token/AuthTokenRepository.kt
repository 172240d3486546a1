package lib.shared.android.core.auth.token

import api.request.ApiError
import api.request.BusinessError
import app.lifecycle2.ApiResult
import feature.registration.android.app.main.data.repository.LanguageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import lib.shared.android.core.auth.model.IntErrorData
import lib.shared.android.core.auth.model.LoginResult
import lib.shared.android.core.auth.model.LongErrorData
import lib.shared.android.core.auth.service.exception.PasscodeException
import lib.shared.android.core.passcode.PassCodeManager

/**
 * Logs the registration's number in with the passcode saved in [PassCodeManager] (the register
 * request with that passcode) and reports a [LoginResult] on the main thread: the server's refusals
 * of the passcode (1410-1413) as a [PasscodeException] with their data.
 */
class AuthTokenRepository(
    private val repository: LanguageRepository,
    private val passcodeManager: PassCodeManager
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Whether this registration has logged in already. */
    private var loggedIn = false

    /** Logs in (again when [force], or when not yet logged in) and hands the outcome to [callback]. */
    fun validate(force: Boolean, callback: (LoginResult) -> Unit) {
        if (!force && loggedIn) {
            callback(LoginResult.Success(false, null))
            return
        }
        val passcode = passcodeManager.passcode
        if (passcode == null) {
            callback(LoginResult.Failure(null))
            return
        }
        scope.launch {
            when (val result = repository.confirmPassCode(null, passcode)) {
                is ApiResult.Success -> {
                    loggedIn = true
                    val response = result.data
                    callback(LoginResult.Success(response.passcodeExpired == true, response.lastLogin?.lastLogin))
                }
                is ApiResult.Failure<*> -> callback(LoginResult.Failure(exceptionOf(result.value as ApiError?)))
            }
        }
    }

    private fun exceptionOf(error: ApiError?): Exception? {
        if (error is BusinessError) {
            val json = error.failureExtraData
            when (error.statusCode) {
                1410 -> return PasscodeException(1410, error.message,
                    json?.takeIf { it.has("invalid_passcode_remaining") }?.let { IntErrorData(it.optInt("invalid_passcode_remaining")) })
                1411 -> return PasscodeException(1411, error.message,
                    json?.takeIf { it.has("accesscode_limit_ttl") }?.let { LongErrorData(it.optLong("accesscode_limit_ttl")) })
                1412, 1413 -> return PasscodeException(error.statusCode, error.message, null)
            }
        }
        return error?.let { Exception(it.message) }
    }
}
