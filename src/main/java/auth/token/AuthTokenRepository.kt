/*
 * Implements SessionController by passing each call to an AuthTokenFactory builder, a MediaSource,
 * an AuthStateSource or a SettingsStore, and keeps no state of its own. The two suspend fetches
 * turn the factory's callback-based builders into coroutine calls that return ApiResult.Success or
 * ApiResult.Failure instead of throwing. The three string accessors read different header indexes
 * of the same store, and two members write fixed preference keys.
 */
package auth.token

import app.auth.state.AuthStateSource
import app.authtoken.AuthTokenFactory
import app.core2.AppException
import app.lifecycle2.ApiResult
import app.passcode.PasscodeInfo
import app.stream.MediaSource
import di.module.SettingsStore
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AuthTokenRepository(
    private val apiFactory: AuthTokenFactory,
    private val tokenStore: MediaSource,
    private val validator: AuthStateSource,
    private val preference: SettingsStore
) : SessionController {

    /**
     * Starts a load from the access builder and suspends until one of its callbacks fires. The
     * guard skips resuming once the coroutine is cancelled or already resumed, since resuming
     * twice throws.
     */
    override suspend fun refreshSession() = suspendCancellableCoroutine { continuation ->
        apiFactory.accessBuilder()
            .setSuccessCallback { token ->
                if (!continuation.isCancelled && continuation.isActive) continuation.resume(ApiResult.Success(token))
            }
            .setErrorCallback { error: AppException? ->
                if (!continuation.isCancelled && continuation.isActive) continuation.resume(ApiResult.Failure(error))
            }
            .buildAndLoad()
    }

    override fun clearSession() = preference.putBoolean2("auth_need_update", false)

    override fun pauseSession() = tokenStore.close()

    override fun getSessionId(): String = tokenStore.getHeader(3)

    override fun getSessionState(): AuthTokenFactory.AuthTokenBuilder = apiFactory.accessBuilder()

    override fun isSessionValid(entity: PasscodeInfo): Boolean = tokenStore.canHandle(entity)

    override fun getUserId(): String = tokenStore.getHeader(1)

    /**
     * Works the same way as refreshSession, but uses the lightweight builder.
     */
    override suspend fun fetchSessionToken() = suspendCancellableCoroutine { continuation ->
        apiFactory.lightWeightBuilder()
            .setSuccessCallback { enrichedToken ->
                if (!continuation.isCancelled && continuation.isActive) continuation.resume(ApiResult.Success(enrichedToken))
            }
            .setErrorCallback { error: AppException? ->
                if (!continuation.isCancelled && continuation.isActive) continuation.resume(ApiResult.Failure(error))
            }
            .buildAndLoad()
    }

    /**
     * Stores the current time in whole seconds, so 1700000000123 ms is saved as 1700000000.
     */
    override fun resumeSession() = preference.putLong2("auth_enrichment_last_ping", System.currentTimeMillis() / 1000)

    override fun getDeviceId(): String = tokenStore.getHeader(0)

    override fun getPrimaryState(): AuthTokenFactory.AuthTokenBuilder = apiFactory.lightWeightBuilder()

    override fun getSecondaryState(): AuthTokenFactory.AuthTokenBuilder = apiFactory.embeddedBuilder()

    override fun isLoggedIn(): Boolean = validator.hasAuthToken()
}
