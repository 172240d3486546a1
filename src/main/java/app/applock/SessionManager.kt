/*
 * Runs the sign-in session cycle. authenticate either refreshes the access token with the stored
 * refresh token and passcode, or sends a device-info request. It parses the JSON reply into token
 * data, stores it through the media source and reports a LoginState to callers. Callers wait in
 * two places: a single pending callback and a list of listeners, both guarded by one
 * ReentrantLock. dispatchLoginDetails and notifyFailure always take the pending slot, and drain
 * the list only when their flag says so. An AtomicBoolean lets one request run at a time, and
 * failures are turned into exceptions routed through onStateChanged, which also updates stored
 * passcode-attempt state.
 */
package app.applock

import android.content.Context
import api.request.ApiError
import api.request.ApiFactory
import api.request.ApiResponse
import api.request.BusinessError
import api.request.RequestType
import app.DatabaseSpec
import app.auth.state.AuthStateSource
import app.core2.AppException
import app.json.JsonSource
import app.logging.AppLogger
import app.menu2.ArrayToken
import app.menu2.MenuItem2
import app.menu2.NameToken
import app.menu2.NationalIdError
import app.menu2.NullToken
import app.menu2.NumberToken
import app.menu2.StringToken
import app.passcode.InactivePasscodeLimitResponse
import app.passcode.InvalidPasscodeResponse
import app.passcode.PasscodeAccessState
import app.passcode.PasscodeInfo
import app.passcode.PasscodeInfoCopy
import app.passcode.PasscodeInfoWithSession
import app.security.DeviceInfoCollector
import app.security.Playback
import app.stream.MediaSource
import app.timesync.ServerTimeManager
import applock.AppLockManager
import applock.LoginAttemptStore
import di.module.SettingsStore
import ir.welvotra.android.core.applock.entity.LastLoginDetails
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONObject

/**
 * Implements Refreshable: update sends device info, refresh refreshes the token, load only
 * registers a listener, and reset sends an enrichment ping.
 */
class SessionManager(
    private val context: Context,
    private val apiFactory: ApiFactory,
    private val reentrantReadWriteToken: MediaSource,
    private val validator: AuthStateSource,
    private val serverTimeManager: ServerTimeManager,
    private val preference: SettingsStore,
    private val appLockManager: AppLockManager,
    private val passcodeManager: LoginAttemptStore,
    private val appConfig: DatabaseSpec,
    private val deviceAnalyzer: Playback
) : Refreshable {
    /**
     * Holds at most one caller. A later authenticate that takes the pending branch replaces an
     * earlier callback that has not yet been answered; reading it in dispatchLoginDetails or
     * notifyFailure also clears it.
     */
    private var pendingCallback: ((LoginState) -> Unit)? = null
    private val lock = ReentrantLock()
    /**
     * Set by authenticate via compareAndSet and cleared in the finally of both result lambdas or
     * after the early validator exit; while true, new calls only queue their listener.
     */
    private val inProgress = AtomicBoolean(false)
    /**
     * Listeners are invoked under the lock and the whole list is cleared after each broadcast, so
     * each registration receives at most one state.
     */
    private val listeners = ArrayList<(LoginState) -> Unit>()
    /**
     * Handles parsed token data. Example: with login required, enabled true and biometricEnabled
     * false, only the pending callback gets SuccessState with expired true, and the listener list
     * stays queued. With enabled true and biometricEnabled true, attempts are cleared and no
     * callback is invoked.
     */
    private val onTokenUpdated: (PasscodeInfo) -> Unit = onTokenUpdated@{ tokenData: PasscodeInfo ->
        try {
            // Try to store the token
            val isStored = storeToken(tokenData)

            if (isStored) {
                if (appLockManager.isLoginRequired()) {

                    if (tokenData.enabled == true) {
                        if (tokenData.biometricEnabled == true) {
                            passcodeManager.clearAttempts()
                            return@onTokenUpdated
                        }

                        dispatchLoginDetails(tokenData.lastLoginDetails, true, false)

                        return@onTokenUpdated
                    }
                }

                // Reached when login is not required or enabled is not true; the pending callback
                // and every listener get expired false.
                dispatchLoginDetails(tokenData.lastLoginDetails, false, true)



                // Device-info replies arrive as PasscodeInfoWithSession and clear the
                // auth_need_update flag; refresh replies instead may trigger an enrichment ping.
                if (tokenData is PasscodeInfoWithSession)
                    preference.putBoolean2("auth_need_update", false)
                else {
                    enrichIfNeeded()
                }
            } else {
                // Token could not be stored
                notifyFailure(null, true)
            }
        } finally {
            // Runs on every exit, including the early returns, so the next authenticate can start.
            inProgress.set(false)
        }
    }

    /**
     * Routes failures. For a MenuItem2, stored passcode state is cleared, and for type 1410
     * remove() runs only when enabled is set. When visible, the reply is recorded as attempt data
     * and no callback runs; otherwise only the pending callback receives the error. Any other
     * exception goes to the pending callback and every listener.
     */
    private val onStateChanged: (AppException) -> Unit = { exception: AppException ->
        try {
            if (exception is MenuItem2) {

                passcodeManager.clear()

                if (exception.type == 1410) {
                    if (exception.enabled) {
                        passcodeManager.remove()
                    }
                } else {
                    passcodeManager.remove()
                }

                if (exception.visible) {
                    when (exception.type) {
                        // Invalid passcode
                        1410 -> {
                            // remainingCount is null when extra is not an InvalidPasscodeResponse.
                            passcodeManager.saveAttempt(
                                exception.message,
                                (exception.extra as? InvalidPasscodeResponse)?.remainingCount,
                                exception.enabled
                            )
                        }

                        // Inactive passcode limit
                        1411 -> {
                            passcodeManager.saveTimestamp(
                                exception.message,
                                (exception.extra as? InactivePasscodeLimitResponse)?.limitTimeInSec
                            )
                        }

                        1412 -> {
                            passcodeManager.saveUsername(exception.message)
                        }

                        1413 -> {
                            passcodeManager.removeUser(exception.message)
                        }
                    }
                } else {
                    notifyFailure(exception, false)
                }
            } else {
                notifyFailure(error = exception, visible = true)
            }
        } finally {
            inProgress.set(false)
        }
    }

    /**
     * Body for the enrichment ping, holding only the token.
     */
    class EnrichmentTokenBody(private val token: String) :
        JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply { put("enrichment_token", token) }
        }
    }

    /**
     * The pending callback is taken and cleared under the lock but invoked after unlocking, while
     * listeners are invoked with the lock held. Null details with expired false is also what
     * authenticate reports when the validator rejects the state.
     */
    fun dispatchLoginDetails(details: LastLoginDetails?, expired: Boolean, notifyListeners: Boolean = true) {
        val callback = try {
            lock.lock()
            pendingCallback.also { pendingCallback = null }
        } finally {
            lock.unlock()
        }
        callback?.invoke(LoginState.SuccessState(details, expired))

        if (notifyListeners) {
            try {
                lock.lock()
                for (listener in listeners) {
                    listener.invoke(LoginState.SuccessState(details, expired))
                }
                listeners.clear()
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * Returns the stored passcode when login is required, or an empty string if none is stored;
     * otherwise null. Because org.json removes a key put with null, buildRefreshBody only sends
     * passcode when login is required.
     */
    fun loadPasscode(): String? {
        try {
            lock.lock()
            return if (appLockManager.isLoginRequired()) {
                passcodeManager.get() ?: ""
            } else null
        } finally {
            lock.unlock()
        }
    }


    /**
     * Values are read inside toJson, so the refresh token and passcode are taken when the request
     * serializes the body, not when it is built. An empty or missing refresh token is logged but
     * still sent as an empty string.
     */
    fun buildRefreshBody(appId: Long): JsonSource {
        return object : JsonSource {
            override fun toJson(): JSONObject {
                val body = JSONObject()
                var refreshToken = loadRefreshToken()
                refreshToken = refreshToken ?: ""

                if (refreshToken.isEmpty()) AppLogger.logException(StringToken("Refresh Token is null or empty"))

                val passcode = loadPasscode()

                body.put("app_id", appId)
                body.put("refresh_token", refreshToken)
                body.put("passcode", passcode)


                return body
            }
        }
    }

    fun buildDeviceInfoBody(appId: Long): JsonSource {
        return object : JsonSource {
            override fun toJson(): JSONObject {
                val body = JSONObject()
                val deviceCollector = DeviceInfoCollector(context, preference, deviceAnalyzer)
                val deviceInfo = deviceCollector.collectDeviceInfo()


                // Tablets report 2, other devices 1.
                val deviceType = if (deviceInfo.isTablet) 2 else 1
                val resolver = mapOf(
                    "UUID" to deviceInfo.androidId,
                    "NETWORK_MAC" to deviceInfo.wifiMacAddress,
                    "ADVERTISING_ID" to deviceInfo.advertisingId
                )

                with(body) {
                    put("app_id", appId)
                    put("os_version", deviceInfo.os)
                    put("device_type", deviceType)
                    put("device_model", deviceInfo.model)
                    put("device_identifiers", JSONObject(resolver))
                    put("distribution_type", appConfig.getTimeout())
                    put("webview_version", deviceInfo.webViewVersion)
                    // The Play services version is sent as a string.
                    put("play_service_version", deviceInfo.playServicesVersion.toString())
                    put("root_access", deviceInfo.isRoot)
                }

                return body
            }
        }
    }

    /**
     * Header selector 3 is read under the same lock that guards callback state.
     */
    fun loadRefreshToken(): String? {
        try {
            lock.lock()
            // 3 selects the refresh token
            return reentrantReadWriteToken.getHeader(3)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Queues the listener before checking for a running request, so a caller arriving mid-request
     * is still answered when that request finishes. With login required, needToRefresh true and
     * visible false, the listener takes the single pending slot; otherwise it joins the list.
     * Example: refresh(false, ...) while login is required parks the callback where an
     * expired-true dispatch reaches it even though listeners are skipped.
     */
    fun authenticate(
        needToRefresh: Boolean,
        visible: Boolean,
        require: Boolean,
        enabled: Boolean,
        listener: ((LoginState) -> Unit)?
    ) {
        if (appLockManager.isLoginRequired() && needToRefresh && !visible) {
            try {
                lock.lock()
                pendingCallback = listener
            } finally {
                lock.unlock()
            }
        } else {
            try {
                lock.lock()
                listener?.let { listeners.add(it) }
            } finally {
                lock.unlock()
            }
        }

        // Only allow one auth process at a time
        if (!inProgress.compareAndSet(false, true)) return

        // Validate auth state if required
        if (require && !validator.isValid()) {
            // Reports success with no details and expired false to the pending callback and all
            // listeners, then releases the in-progress flag because no request runs.
            dispatchLoginDetails(null, false)
            inProgress.set(false)
            return
        }

        // Route to appropriate auth method
        if (needToRefresh) refreshAccessToken(visible, enabled) else sendDeviceInfo()
    }


    /**
     * Without a stored app id, a NullToken goes through onStateChanged, whose finally clears the
     * in-progress flag. The request timeout comes from the media source. A reply with a null
     * errorJson is reported as a StringToken, and errors go to handleRefreshFailure.
     */
    fun refreshAccessToken(visible: Boolean, enabled: Boolean) {
        // try get current app ID
        val appId: Long = preference.getLong("ap") ?: run {
            onStateChanged(NullToken())
            return
        }

        val timeout =
            reentrantReadWriteToken.timeout()

        apiFactory.request(RequestType.RefreshToken) {
            setExtraJson(buildRefreshBody(appId))
        }.setResponseListener {
            parseAuthTokens((it as ApiResponse).errorJson, visible)?.let { info ->
                onTokenUpdated(info)
            } ?: onStateChanged(StringToken())
        }.setErrorListener {
            handleRefreshFailure(it as ApiError, visible, enabled)
        }.setTimeout(timeout).create()
    }

    /**
     * Same flow as refreshAccessToken but with the default timeout. A null body becomes
     * ArrayToken, and errors go to handleDeviceInfoFailure.
     */
    fun sendDeviceInfo() {
        // Get current app ID
        val appId: Long = preference.getLong("ap") ?: run {
            onStateChanged(NullToken())
            return
        }

        // Send device info request
        apiFactory.request(RequestType.UpdateToken) {
            setExtraJson(buildDeviceInfoBody(appId))
        }.setResponseListener {
            parseSessionResponse((it as ApiResponse).errorJson)?.let { info ->
                onTokenUpdated(info)
            } ?: onStateChanged(ArrayToken())
        }.setErrorListener {
            handleDeviceInfoFailure(it as ApiError)
        }.create()
    }

    /**
     * Returns whether the media source accepted the token data; false makes onTokenUpdated report
     * a failure with a null error to everyone.
     */
    fun storeToken(info: PasscodeInfo): Boolean {
        return try {
            lock.lock()
            reentrantReadWriteToken.canHandle(info)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Maps reply keys onto PasscodeInfoCopy fields. enabled holds passcode_expired and
     * biometricEnabled holds the caller's visible flag, the two values onTokenUpdated branches on.
     * lastLoginDetails is always null here, and mobile_no is the only key checked for presence.
     */
    fun parseAuthTokens(json: JSONObject?, visible: Boolean): PasscodeInfoCopy? {
        if (json == null) return null

        return PasscodeInfoCopy(
            token = json.getString("access_token"),
            name = json.getString("refresh_token"),
            code = json.getString("embedded_token"),
            hint = json.getString("enrichment_token"),
            title = json.getString("lightweight_token"),
            limitTimeInSec = json.getLong("expiration"),
            retryTimeInSec = json.getLong("lightweight_expiration"),
            expiryTime = json.getLong("expiration_offset"),
            counter = json.getLong("refresh_token_request_timeout"),
            attempts = json.getLong("enrichment_interval"),
            enabled = json.getBoolean("passcode_expired"),
            lastLoginDetails = null,
            biometricEnabled = visible,
            message = if (json.has("mobile_no")) json.getString("mobile_no") else null,
            verified = json.getBoolean("has_password")
        )

    }

    /**
     * Builds the device-info result, with app_id from the reply going into sessionId. Being a
     * PasscodeInfoWithSession is what makes onTokenUpdated clear auth_need_update.
     */
    fun parseSessionResponse(json: JSONObject?): PasscodeInfoWithSession? {
        if (json == null) return null


        return PasscodeInfoWithSession(
            sessionId = json.getLong("app_id"),
            token = json.getString("access_token"),
            name = json.getString("refresh_token"),
            code = json.getString("embedded_token"),
            hint = json.getString("enrichment_token"),
            title = json.getString("lightweight_token"),
            limitTimeInSec = json.getLong("expiration"),
            retryTimeInSec = json.getLong("lightweight_expiration"),
            expiryTime = json.getLong("expiration_offset"),
            counter = json.getLong("refresh_token_request_timeout"),
            attempts = json.getLong("enrichment_interval")
        )


    }

    /**
     * Sends device info with validation required; because needToRefresh is false, the callback
     * joins the listener list.
     */
    override fun update(callback: ((LoginState) -> Unit)?) =
        authenticate(
            false,
            false,
            true,
            false,
            callback
        )

    /**
     * Sends an enrichment ping with the stored enrichment token
     */
    override fun reset() {
        // Get current enrichment token (2 selects the enrichment token)
        val token = reentrantReadWriteToken.getHeader(2)
            ?: return

        // Update last ping time
        preference.putLong2(
            "auth_enrichment_last_ping",
            serverTimeManager.getServerTime()
        )

        // Send the ping request
        apiFactory.request(
            RequestType.PingByEnrichment
        ) {
            // The ping carries no callbacks and does not touch the in-progress flag. The last-ping
            // time is recorded before sending, so it is set even if the request fails. Without an
            // enrichment token, nothing is recorded or sent.
            setExtraJson(EnrichmentTokenBody(token))
        }.create()
    }

    // Register a listener for auth state changes
    override fun load(callback: ((LoginState) -> Unit)?) {
        // Only registers; the callback fires on the next broadcast to listeners from any
        // authenticate cycle.
        try {
            lock.lock()
            callback?.let { listeners.add(it) }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Always takes the token-refresh path; needAdditionalInfo becomes the enabled flag that
     * MenuItem2 carries.
     */
    override fun refresh(
        visible: Boolean,
        require: Boolean,
        needAdditionalInfo: Boolean,
        callback: ((LoginState) -> Unit)?
    ) {
        authenticate(true, visible, require, needAdditionalInfo, callback)
    }


    /**
     * Conditions short-circuit in order, so network and staleness are only checked when an id
     * token exists.
     */
    fun enrichIfNeeded() {
        if (validator.hasIdToken() && validator.isNetworkAvailable() && validator.isEnrichmentStale()) {
            reset()
        }
    }


    // Handle token refresh failure responses
    fun handleRefreshFailure(error: ApiError, visible: Boolean, needAdditionalInfo: Boolean) {
        // Passcode-related codes become MenuItem2 carrying the code, message, optional extra data
        // and both flags. Any other business or non-business error becomes a StringToken with the
        // message.
        if (error is BusinessError) {
            val code = error.statusCode

            when {
                // Invalid refresh token
                code == PasscodeAccessState.InvalidRefreshToken.code -> {
                    AppLogger.logException(StringToken("Refresh Token is invalid."))
                    onStateChanged(NumberToken(error.message))
                }

                // Requires app re-verification
                code == PasscodeAccessState.NeedAppReverification.code -> {
                    onStateChanged(NameToken(error.message))
                }

                // Invalid passcode
                code == PasscodeAccessState.InvalidPasscode.code -> {
                    // failureExtraData may be null, giving a null count that later reaches
                    // saveAttempt.
                    val remainingCount =
                        error.failureExtraData?.getInt("invalid_passcode_remaining")
                    onStateChanged(
                        MenuItem2(
                            code,
                            error.message,
                            InvalidPasscodeResponse(remainingCount),
                            visible,
                            needAdditionalInfo
                        )
                    )
                }

                // Access code limit reached
                code == PasscodeAccessState.InactivatedPasscodeLimitAccessCode.code -> {
                    // Limit TTL, null without extra data; it is read back as limitTimeInSec in
                    // onStateChanged.
                    val timeLimit =
                        error.failureExtraData?.getLong("accesscode_limit_ttl")
                    onStateChanged(
                        MenuItem2(
                            code,
                            error.message,
                            InactivePasscodeLimitResponse(timeLimit),
                            visible,
                            needAdditionalInfo
                        )
                    )
                }

                // Passcode reset required
                code == PasscodeAccessState.ResetPasscodeWithCurrentAccessCode.code ||
                        code == PasscodeAccessState.GetAccessCodeToResetPasscode.code -> {
                    // Both reset cases carry no extra data.
                    onStateChanged(
                        MenuItem2(
                            code,
                            error.message,
                            null,
                            visible,
                            needAdditionalInfo
                        )
                    )
                }

                else -> {
                    onStateChanged(StringToken(error.message))
                }
            }
        } else {
            onStateChanged(StringToken(error.message))
        }
    }


    // Handle device info update failure responses
    fun handleDeviceInfoFailure(error: ApiError) {
        // National-id and re-verification codes get their own exception types. Everything else,
        // including non-business errors, becomes ArrayToken.
        if (error is BusinessError) {
            val code = error.statusCode

            when {
                // Need national ID
                code == PasscodeAccessState.NeedNationalId.code -> {
                    onStateChanged(NationalIdError(error.message))
                }

                // Need app re-verification
                code == PasscodeAccessState.NeedAppReverification.code -> {
                    onStateChanged(NameToken(error.message))
                }

                else -> {
                    onStateChanged(ArrayToken(error.message))
                }
            }
        } else {
            onStateChanged(ArrayToken(error.message))
        }
    }


    // Notify listeners of auth failure
    fun notifyFailure(error: AppException?, visible: Boolean) {
        // Mirrors dispatchLoginDetails: the pending callback always gets the error, invoked
        // outside the lock. visible decides whether listeners are also told and then cleared.
        val callback = try {
            lock.lock()
            pendingCallback.also { pendingCallback = null }
        } finally {
            lock.unlock()
        }
        callback?.invoke(LoginState.ErrorState(error))

        if (visible){
            try {
                lock.lock()
                for (i in 0 until listeners.size) {
                    listeners[i].invoke(LoginState.ErrorState(error))
                }
                listeners.clear()
            } finally {
                lock.unlock()
            }
        }
    }
}
