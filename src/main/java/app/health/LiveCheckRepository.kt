/*
 * Decides the app's connection state by first trusting a time-bounded cached result, then
 * refreshing the session token and asking the remote health check, caching any successful answer.
 * Token failures and remote errors are mapped to NotActiveState or ErrorState. The remaining
 * checks read flags and hashes from the settings store and session controller, wipe secure sync
 * data, or confirm that the text filter round-trips a value.
 */
package app.health

import api.request.ApiError
import api.request.ApiResult2
import api.request.AuthTokenError
import api.request.BusinessError
import api.request.EncodeError
import api.request.HttpError
import api.request.SecurityError
import api.request.TransportError
import api.request.UnknownError
import api.request.ValueWrapper
import app.lifecycle2.ApiResult
import app.menu2.NameToken
import app.menu2.NullToken
import app.menu2.NumberToken
import app.text2.TextFilter
import app.util2.saltedSha256Hex
import auth.token.SessionController
import config.sync.SettingsSync
import connection.ConnectionState
import di.module.SettingsStore
import health.cache.LiveCheckStore
import ir.welvotra.android.core.health.impl.data.remote.dto.LiveCheckResponseDto
import java.util.concurrent.TimeUnit
import network.RequestSender
import sync.state.DataWiper
import sync.state.SyncState

class LiveCheckRepository(
        private val preference: SettingsStore,
        private val cipherService: TextFilter,
        private val dataWiper: DataWiper,
        private val healthRemoteDataSource: RequestSender,
        private val authTokenRepository: SessionController,
        private val liveCheckCacheLocalDataSource: LiveCheckStore,

) : SettingsSync {

    override suspend fun syncValue(key: String, force: Boolean, timeout: Long?): ConnectionState {
        // 1: check cache
        if (!force) {
            // Skipped when force is true; the store is read, and cleared when stale, only on
            // non-forced calls.
            liveCheckCacheLocalDataSource.read()?.let { cached ->
                val now = System.currentTimeMillis()
                // Both bounds are strict: with createTime 1000 and validTo 5000, now 3000 uses the
                // cache, while now 5000 falls to the else branch, which clears it and goes on to
                // the network.
                if (cached.createTime < now && cached.validTo > now) {
                    val cachedState = ConnectionState.ActiveState(
                            cached.onlineCacheInterval,
                            cached.offlineCacheInterval
                    )
                    return cachedState
                } else
                    liveCheckCacheLocalDataSource.clear()
            }
        }

        // 2: refresh token
        return when (val tokenResult = authTokenRepository.refreshSession() as ApiResult<*>) {
            is ApiResult.Failure<*> -> {
                // Only these three failure values give NotActiveState; any other failure value,
                // including null, gives ErrorState.
                when (tokenResult.value) {
                    is NullToken,
                    is NumberToken,
                    is NameToken -> {
                        ConnectionState.NotActiveState
                    }

                    else -> ConnectionState.ErrorState
                }
            }

            is ApiResult.Success<*> -> {
                // 3: call live check with token
                when (val result = healthRemoteDataSource.send(
                    key,
                    tokenResult.value as String?,
                    timeout,
                ) as ApiResult<*>) {
                    is ApiResult.Failure<*> -> {
                        // 5: map error message
                        (result.value as ApiError?).mapErrorToStatus()
                    }

                    is ApiResult.Success<*> -> {
                        // 6: add to cache
                        (result.value as LiveCheckResponseDto).toWindow().also { state ->
                            liveCheckCacheLocalDataSource.addListener(state)
                        }
                    }
                }
            }
        }
    }



    /**
     * Returns true only when every check passes; the tokens are tested for presence only, and
     * their values are not used.
     */
    override fun isOnline(): Boolean {
        // Ensure the stored data exists
        val data = preference.observeChanges() ?: return false
        val mo = data.getString("mo") ?: return false

        // Validate the stored hash
        val computedHash = mo.saltedSha256Hex("_examplepay")
        // The salted hash of the stored mo value must equal the saved mo_hash, and a missing hash
        // or a mismatch means offline.
        val expectedHash = preference.getString("mo_hash") ?: return false
        if (computedHash != expectedHash) return false

        // Ensure required tokens are present
        val sessionId = authTokenRepository.getSessionId() ?: return false
        val userId = authTokenRepository.getDeviceId() ?: return false

        val account = authTokenRepository.getUserId() ?: return false
        return true
    }

    override fun isSyncing(): Boolean {
        // A missing need_relogin value counts as false.
        return preference.getBoolean("need_relogin") ?: false
    }

    override fun isReady(): Boolean {
        // The default of 0 makes a missing ap value count as not ready; only a positive value
        // passes.
        return preference.getLong("ap",0) > 0
    }

    override fun reset() {
        dataWiper.wipe(SyncState.Secure)
    }

    override fun isSupported(): Boolean {
        // With the filter disabled nothing is tried; otherwise the class's simple name must
        // survive format followed by normalize unchanged, and a null from either step gives false.
        return if (!cipherService.isEnabled) {
            false
        } else {
            val clazzName =LiveCheckRepository::class.java.simpleName
            val cast = cipherService.format(clazzName) ?: return false
            val actual = cipherService.normalize(cast) ?: return false
            clazzName == actual
        }
    }

    /**
     * Converts service error into a concrete ConnectionState.
     */
    private fun ApiError?.mapErrorToStatus(): ConnectionState {
        // Security, token and encoding errors, and the listed business codes, yield
        // NotActiveState; every other error, any other business code and a null error yield
        // ErrorState.
        return when (this) {
            is SecurityError,
            is AuthTokenError,
            is EncodeError, -> ConnectionState.NotActiveState

            is BusinessError -> {
                when (statusCode) {
                    ApiResult2.AppHasBeenDeactivated.code,
                    ApiResult2.InvalidAccessToken.code,
                    ApiResult2.AppMustUpdate.code,
                    ApiResult2.AppNotRegistered.code,
                    ApiResult2.AppWormStatus.code,
                    ApiResult2.NeedAppReVerification.code, -> ConnectionState.NotActiveState

                    else -> ConnectionState.ErrorState
                }
            }

            is HttpError,
            is UnknownError,
            is TransportError,
            is ValueWrapper,
            null, -> ConnectionState.ErrorState

            else -> ConnectionState.ErrorState
        }
    }

    private fun LiveCheckResponseDto.toWindow(): ConnectionState.ActiveState {
        // Missing intervals default to 180 seconds each, so a response with neither value set
        // gives 180000 ms for both online and offline.
        return ConnectionState.ActiveState(
                online = TimeUnit.SECONDS.toMillis(this.online ?: 180L),
                offline = TimeUnit.SECONDS.toMillis(this.offline ?: 180L)
        )
    }


}
