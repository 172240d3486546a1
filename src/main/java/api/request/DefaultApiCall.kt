/*
 * Wraps one encrypted API request in a reusable call that can run either through listeners or as a
 * suspending call. The constructor builds a NetworkSession through buildRequest, which encrypts
 * the JSON body with a cipher made from the public key. Responses are decrypted, parsed, used to
 * sync server time and then routed by subCode and status. The listener path (handleResponse,
 * handleException) posts every outcome to the main thread, while loadData returns the outcome as a
 * value. Non-success statuses go through dispatchResponse or dispatchResponseSuspend, where a
 * matching retry strategy refreshes the request through rebuildRequest before it is sent again.
 */
package api.request

import android.os.Handler
import android.os.Looper
import app.base.getString
import app.command.TimerScheduler
import app.registration3.Disposable
import app.lifecycle.Logger2
import app.network.ConnectionException
import app.network.ErrorListener
import app.network.HttpFactory
import app.network.NetworkSession
import app.network.ValueCallback2
import app.resources7.StringResourceIds
import app.session.manager.SessionHandler
import app.timesync.ServerTimeManager
import di.module.SettingsStore as Preferences
import ir.welvotra.android.core.network.http.HttpMethod
import ir.welvotra.android.core.security.core.ApNet
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.PublicKey
import okhttp3.Response

/**
 * request is a var because rebuildRequest replaces it; retryCount is only passed on to onPayload
 * for AppMustUpdate, and buildRequest registers only the listeners that are non-null.
 */
internal class DefaultApiCall(
    private val httpFactory: HttpFactory,
    private val serverTimeManager: ServerTimeManager,
    private val progressIndicator: UrlRotator?,
    private val publicKey: PublicKey,
    private val uniqueTranIdGenerator: TimestampProvider,
    private val criticalApiCallErrorHandler: EventListener,
    private val preference: Preferences,
    private val sessionService: SessionHandler,
    private val commandService: TimerScheduler,
    private val url: String,
    private var request: RequestData,
    private val headers: Map<String, String>?,
    private val method: HttpMethod?,
    private val timeoutSeconds: Long?,
    private val retryCount: Int,
    private val requestStartListener: ValueConsumer?,
    private val responseCallback: ValueCallback2?,
    private val resultCallback: ErrorListener?,
) : ClearableLoader {

    // --- Cipher (assigned in buildRequest) ---

    private var cipher: StringCipher? = null

    // --- HTTP call handle ---

    private var callHandle: NetworkSession? = null

    // --- Main-thread Handler ---

    private val handler = Handler(Looper.getMainLooper())

    // --- Initialisation ---

    init {
        // buildRequest must run here so callHandle exists before loadData, clearState or dispose
        // is called; with a null handle, loadData gets a null network result and returns
        // createDefaultError.
        buildRequest()
    }

    // --- Rebuild ---

    /**
     * Refreshes the request with the current server time, a new transaction id and the
     * stored mobile number, then builds a fresh HTTP call handle for it.
     *
     * Called by [dispatchResponse] / [dispatchResponseSuspend] when a retry-on-fail
     * strategy matches the server response.
     *
     * @return `this` to allow callers to chain further calls (e.g. `.clearState()`).
     */
    fun rebuildRequest(): ClearableLoader {
        // Server time, not the device clock, goes into terminalId; it stays current because every
        // parsed response summary is passed to parseServerTime.
        val currentTime = serverTimeManager.getServerTime().toString()
        // This timestamp is also an input to the metadata.xlon calculation in buildRequest, so the
        // request must be refreshed before buildRequest runs.
        val deviceTime = uniqueTranIdGenerator.timestamp
        // A mobile number stored under "mo" takes precedence; when none is stored, the old
        // request's number is kept.
        request = request.withMobileNo(
            mobileNo = preference.getString("mo") ?: request.mobileNo,
            terminalId = currentTime,
            timestamp = deviceTime,
        )
        // Each rebuild makes a new cipher and replaces callHandle, so later dispose, clearState
        // and decryption all act on the new handle and cipher.
        buildRequest()
        // Returning this lets dispatchResponse chain clearState and dispatchResponseSuspend chain
        // loadData on the rebuilt call.
        return this
    }

    // --- ClearableLoader: dispose ---

    override fun dispose() {
        callHandle?.dispose()
        // Nulling the handle makes a second dispose a no-op, and a later loadData then returns the
        // default error.
        callHandle = null
    }

    // --- ClearableLoader: clearState ---

    override fun clearState() {
        // Unlike dispose, this only closes the handle and keeps the reference; dispatchResponse
        // calls it right after a rebuild.
        callHandle?.close()
    }

    // --- ClearableLoader: loadData (suspending) ---

    override suspend fun loadData(): Any? {
        // Declared outside the try so the finally block can release both, whichever branch
        // returns.
        var response: Response? = null
        var disposable: Disposable? = null
        try {

            // awaitConnect yields a triple of response, disposable and exception; if callHandle is
            // null the whole result is null.
            val networkResult =  callHandle?.awaitConnect()
            response=networkResult?.first
            disposable=networkResult?.second
            val networkException = networkResult?.third
            // exceptions
            if (response == null) {
                // With neither a response nor an exception there is nothing to classify, so the
                // generic error for the request type is returned.
                if (networkException ==  null) {
                    return createDefaultError()
                }

                when {
                    // Same mapping as handleException but returned as a value; only the
                    // ConnectException/UnknownHostException branch and the fallback branch call
                    // dismissProgress.
                    networkException is ConnectionException -> {
                            return  NoConnectivityError(
                                getString(StringResourceIds.ap_general_internet_connection_error)
                        )
                           }
                    // Both a refused connection and a failed host lookup map to the
                    // server-connection message wrapped in ValueWrapper.
                    networkException is ConnectException || networkException is UnknownHostException ->
                    {
                        dismissProgress()
                        return ValueWrapper(
                            getString(StringResourceIds.ap_network_call_error_server_connection)
                        )
                           }
                    else ->
                    {
                        // Any other exception becomes a TransportError with the socket-timeout
                        // message and keeps the original exception.
                        dismissProgress()
                       return TransportError(
                            getString(StringResourceIds.ap_network_call_error_socket_timeout),
                            networkException
                        )
                    }
                }
            }

            // Only a successful HTTP status is decrypted and parsed; any other status becomes an
            // HttpError through toHttpError.
            if (response.isSuccessful) {
                val body = response.body?.string()
                // A missing body gives null data and the default error; a decryption failure
                // throws into the catch below, which also returns the default error.
                val data = body?.let{cipher?.decrypt(it)}
                // empty check
                if (data.isNullOrEmpty()) {
                    return createDefaultError()
                }

                // TransactionRequest responses are parsed as ExtendedApiResponse; the same type
                // check also picks the wording in createDefaultError and toHttpError.
                val apiResponse = if (request is TransactionRequest) {
                    ExtendedApiResponse.parse(data)
                } else {
                    ApiResponse.parse(data)
                }

                // Extract and sync server time
                val summary = apiResponse.summary
                if (summary != null) {
                    // Time is synced before any status check, so error responses update the clock
                    // used by rebuildRequest too.
                    serverTimeManager.parseServerTime(summary)
                }

                // sub-code 10 is handled as a critical error
                if (apiResponse.subCode == 10) {
                    // subCode 10 is checked before status, so even a response with the success
                    // status but subCode 10 triggers onReset and yields SecurityError.
                    criticalApiCallErrorHandler.onReset()
                    return SecurityError()
                }
                // Only the success code returns the parsed response directly; every other status
                // goes through dispatch, which may retry.
                if (apiResponse.status == ApiResult2.Success.code) {
                    return apiResponse
                }
                // A matching retry strategy makes dispatchResponseSuspend call loadData again, so
                // retries nest, and each level closes its own response in finally.
                return dispatchResponseSuspend(apiResponse)
            } else {
                return toHttpError(response)
            }
        } catch (e: Exception) {
            // Parse, decrypt and other exceptions are logged and turned into the default error
            // instead of propagating.
            Logger2.logException(e)
            return createDefaultError()
        } finally {
            // Each cleanup step has its own try, so a failure while closing the response still
            // lets the disposable be disposed.
            try { response?.close() } catch (_: Exception) { }
            try { disposable?.dispose() } catch (_: Exception) { }
        }
    }

    // --- Private helpers ---

    /**
     * Builds (or rebuilds) the underlying [NetworkSession] from the
     * current [request] state and stored configuration.
     */
    private fun buildRequest() {
        // A fresh cipher is made on every build; the same instance encrypts this body and later
        // decrypts the matching response.
        cipher = RequestEncryptor(publicKey)

        val httpRequest = httpFactory.newRequest(url)

        // --- Pre-process: compute lon for the metadata (best-effort) ---
        try {
            // xlon is derived from appId (0 when null), the opcode code and the request timestamp;
            // any exception is swallowed, leaving xlon unchanged, and the build continues.
            request.metadata.xlon = ApNet.calc2(
                request.appId  ?: 0L,
                request.opcode.code.toLong(),
                request.timestamp
            )
        } catch (_: Exception) { }

        // --- Build body ---
        if (method != HttpMethod.GET) {
            // Only GET sends no body; every other method, including a null method, gets an
            // encrypted JSON body, and orEmpty turns a null encryption result into an empty body.
            val requestBody = request.toJson().toString()
            val encryptedBody = cipher?.encrypt(requestBody).orEmpty()
            httpRequest.postText(encryptedBody)
        }


        // --- Retry-on-connection-failure flag from the opcode ---
        httpRequest.retryOnConnectionFailure = request.opcode.authRequired
        // --- Timeout ---
        timeoutSeconds?.let {
            // The timeout is set only when one was given; otherwise the factory's own setting
            // applies.
            httpRequest.setTimeout(
                it,
                java.util.concurrent.TimeUnit.SECONDS
            )
        }

        // --- Headers ---
        headers?.let { httpRequest.setHeaders(it) }

        // --- HTTP method ---
        method?.let { httpRequest.method(it) }

        // --- Pre-launch callback ---
        if (requestStartListener != null) {
            // The listener reads request when it fires, so after rebuildRequest it receives the
            // refreshed request.
            httpRequest.setPreLaunchListener {
                requestStartListener.accept(request)
            }
        }

        // --- Response callback ---
        if (responseCallback != null) {
            // The listener value is cast to an OkHttp Response; handleResponse moves to the main
            // thread itself before calling any callback.
            httpRequest.setResponseListener { response ->
                handleResponse(responseCallback, response as Response)
            }
        }

        // --- Error callback ---
        if (resultCallback != null) {
                // The error is cast to Exception, and handleException posts its mapping to the
                // main thread.
                httpRequest.setErrorListener { e ->
                   handleException(resultCallback, e as Exception)
                }
        }

        // The built handle is what loadData, clearState and dispose work on until the next
        // rebuild.
        callHandle = httpRequest.build()
    }

    /**
     * Listener counterpart of loadData's success branch: parsing runs on the calling thread, and
     * each outcome is posted to the main thread. A subCode 10 response only triggers
     * handleSessionTimeout and reaches neither listener.
     */
    private fun handleResponse(responseCallback: ValueCallback2, response: Response) {
        try {
            if (response.isSuccessful) {
                // With no body, the non-null assertion throws, and the catch reports it as a
                // network error.
                val body = response.body!!.string()
                val data = cipher?.decrypt(body)

                // empty check
                if (data.isNullOrEmpty()) {
                    // An empty decrypted payload is reported to resultCallback as the default
                    // error for the request type.
                    val emptyError = createDefaultError()
                    postToMain { notifyUnknownError(emptyError) }
                    return
                }

                // Parse the response
                val apiResponse = if (request is TransactionRequest) {
                    ExtendedApiResponse.parse(data)
                } else {
                   ApiResponse.parse(data)
                }

                // Extract and sync server time
                val summary = apiResponse.summary
                if (summary != null) {
                    serverTimeManager.parseServerTime(summary)
                }

                // sub-code 10 is handled as a critical error
                if (apiResponse.subCode == 10) {
                    postToMain { handleSessionTimeout() }
                    return
                }

                // Success
                if (apiResponse.status == ApiResult2.Success.code) {
                    // Only a success status reaches responseCallback; every other status goes to
                    // handleResult on the main thread.
                    postToMain { deliverResponse(responseCallback, apiResponse) }
                    return
                }
                // dispatchResponse runs on the main thread, so its retries, preference writes and
                // listener calls happen there.
                postToMain { handleResult(apiResponse) }
                return
            }

            val httpError = toHttpError(response)
            postToMain { notifyHttpError(httpError) }
        } catch (e: Exception) {
            Logger2.logException(e)
            val defaultError = createDefaultError()
            // Failures while reading, decrypting or parsing all reach resultCallback as the same
            // default error.
            postToMain { notifyNetworkError(defaultError) }
        } finally {
            // The response is always closed here; listeners get only parsed objects, never the
            // Response itself.
            try { response.close() } catch (_: Exception) { }
        }
    }

    // -----------------------------------------------------------------------
    // Main-thread helpers
    // -----------------------------------------------------------------------

    /** Executes [runnable] on the main thread using the internal [Handler]. */
    private fun postToMain(runnable: () -> Unit) {
        // The handler is bound to the main looper at construction, so this works from whichever
        // thread calls the listeners.
        handler.post { runnable() }
    }

    /**
     * Every branch runs inside postToMain, so resultCallback.onError is called on the main thread
     * in all three cases.
     */
    private fun handleException(resultCallback: ErrorListener, e: Exception) {
        postToMain {
            when {
                e is ConnectionException -> {
                    resultCallback.onError(
                        NoConnectivityError(
                            getString(StringResourceIds.ap_general_internet_connection_error)
                        )
                    )
                }

                e is ConnectException || e is UnknownHostException -> {
                    dismissProgress()
                    resultCallback.onError(
                        ValueWrapper(
                            getString(StringResourceIds.ap_network_call_error_server_connection)
                        )
                    )
                }

                else -> {
                    dismissProgress()
                    resultCallback.onError(
                        TransportError(
                            getString(StringResourceIds.ap_network_call_error_socket_timeout),
                            e
                        )
                    )
                }
            }
        }
    }

    private fun dismissProgress() {
        // progressIndicator is optional; when it is null, this does nothing.
        progressIndicator?.advance()
    }

    // -----------------------------------------------------------------------
    // Result dispatching
    // -----------------------------------------------------------------------

    /**
     * Delivers an HTTP error through [resultCallback].
     */
    private fun notifyHttpError(error: HttpError) {
        resultCallback?.onError(error)
    }

    private fun notifyUnknownError(error: EncodeError) {
        // notifyUnknownError and notifyNetworkError both forward an EncodeError; like
        // notifyHttpError, they do nothing when resultCallback is null.
        resultCallback?.onError(error)
    }

    private fun notifyNetworkError(error: EncodeError) {
        resultCallback?.onError(error)
    }

    private fun handleSessionTimeout() {
        criticalApiCallErrorHandler.onReset()
    }

    private fun handleResult(apiResponse: ApiResponse) {
        dispatchResponse(apiResponse)
    }

    private fun deliverResponse(responseCallback: ValueCallback2, apiResponse: ApiResponse) {
        responseCallback.accept(apiResponse)
    }

    /**
     * Examines the server's status code and dispatches to the appropriate
     * retry / authentication / error pathway.
     */
    private fun dispatchResponse(apiResponse: ApiResponse) {


        // --- Priority 1: retryOnFailStrategy chain ---
        val strategies = request.retryOnFailStrategy
        // Strategies are tried in order and the first whose handle returns true wins; for example,
        // with [A, B] where only B matches, the call is rebuilt, cleared and nothing is reported
        // to resultCallback.
        if (strategies.isNotEmpty()) {
            for (strategy in strategies) {
                if (strategy.handle(apiResponse)) {
                    rebuildRequest().clearState()
                    return
                }
            }
        }

        // --- Priority 2: special status-code handling ---
        when (apiResponse.status) {

            // Mobile operator not specified
            ApiResult2.MobileOperatorNotSpecify.code -> {
                // The flag is set without returning, so the caller still gets a BusinessError at
                // the end.
                preference.putBoolean2("show_mobile_operator", true)
            }

            ApiResult2.AppWormStatus.code -> {
                // This status only triggers onReset and reports nothing to either listener.
                criticalApiCallErrorHandler.onReset()
                return
            }

            // App re-verification required
            ApiResult2.NeedAppReVerification.code -> {
                val operatorId = apiResponse.operatorId
                // Activation by USSD: deliver as a normal response
                if (operatorId != null && operatorId == RequestType.ActiveByUssd.code) {
                    // For the ActiveByUssd operator id, a re-verification status is delivered to
                    // responseCallback like a success.
                    responseCallback?.accept(apiResponse)
                    return
                }

                // Every non-USSD re-verification cancels the command scheduled under this fixed
                // id, including the RefreshToken case.
                commandService.cancel(200L + 8376L)

                // Anything but a refresh-token request needs verification
                if (operatorId == null || operatorId != RequestType.RefreshToken.code) {
                    // Any operator id other than RefreshToken, including null, sets
                    // need_verification and reports the message through onEvent; RefreshToken
                    // falls through to the final BusinessError.
                    preference.putBoolean2("need_verification", true)
                    // The server description is preferred; without one, the localised message for
                    // the status code is used.
                    val message = apiResponse.description
                        ?: ApiResult2.fromCode(apiResponse.status).messageRes
                            .let { id -> getString(id) }
                    criticalApiCallErrorHandler.onEvent(message)
                    return
                }
            }

            // Subscription error
            ApiResult2.SubscriptionError.code -> {
                val message2 = apiResponse.description
                    ?: ApiResult2.fromCode(apiResponse.status).messageRes
                        .let { id -> getString(id) }
                // A subscription error is reported only through onMessage and skips
                // resultCallback.
                criticalApiCallErrorHandler.onMessage(message2)
                return
            }

            // Invalid password token -> end session
            ApiResult2.InvalidPasswordToken.code -> {
                // The session ends, and then the code falls through so the caller still receives
                // the BusinessError.
                sessionService.endSession()
            }

            // App must update
            ApiResult2.AppMustUpdate.code -> {
                // AppMustUpdate passes the description, retryCount and failureJson to onPayload
                // and stops there.
                criticalApiCallErrorHandler.onPayload(
                    apiResponse.description,
                    retryCount,
                    apiResponse.failureJson
                )
                return
            }
        }

        // --- Priority 3: fall through to notify result ---
        resultCallback?.onError(apiResponse.toApiResult())
    }

    /**
     * Suspending counterpart of [dispatchResponse].
     * Returns the result object for callers that await
     * a definitive result instead of using callbacks.
     */
    private suspend fun dispatchResponseSuspend(apiResponse: ApiResponse): Any?{
        // --- Priority 1: retryOnFailStrategy chain with rebuild ---
        val strategies = request.retryOnFailStrategy
        if (strategies.isNotEmpty()) {
            for (strategy in strategies) {
                if (strategy.handle(apiResponse)) {
                    // Unlike dispatchResponse, a match rebuilds and awaits a fresh loadData, whose
                    // result replaces this one; clearState is not called.
                    return rebuildRequest().loadData()
                }
            }
        }
        // --- Priority 2: special status-code handling ---
        when (apiResponse.status) {
            ApiResult2.MobileOperatorNotSpecify.code -> {
                preference.putBoolean2("show_mobile_operator", true)
            }

            ApiResult2.AppWormStatus.code -> {
                criticalApiCallErrorHandler.onReset()
                // Each terminal branch here returns an error value where dispatchResponse would
                // only return; AppWormStatus gives a SecurityError with the server description.
                return SecurityError(apiResponse.description)
            }

            ApiResult2.NeedAppReVerification.code -> {
                val operatorId = apiResponse.operatorId
                if (operatorId != null && operatorId == RequestType.ActiveByUssd.code) {
                    // The ActiveByUssd case returns the response itself, which loadData hands back
                    // as the result.
                    return apiResponse
                }
                commandService.cancel(200L + 8376L)
                if (operatorId == null || operatorId != RequestType.RefreshToken.code) {
                    preference.putBoolean2("need_verification", true)
                    val message = apiResponse.description
                        ?: ApiResult2.fromCode(apiResponse.status).messageRes
                            .let { id -> getString(id) }
                    criticalApiCallErrorHandler.onEvent(message)
                    // The returned AuthTokenError carries the same message that onEvent received.
                    return AuthTokenError(message, null)
                }
            }

            ApiResult2.SubscriptionError.code -> {
                val message2 = apiResponse.description
                    ?: ApiResult2.fromCode(apiResponse.status).messageRes
                        .let { id -> getString(id) }
                criticalApiCallErrorHandler.onMessage(message2)
                // The subscription message is both sent to onMessage and returned inside a
                // SecurityError.
                return SecurityError(message2)
            }

            ApiResult2.InvalidPasswordToken.code -> {
                sessionService.endSession()
            }

            ApiResult2.AppMustUpdate.code -> {
                criticalApiCallErrorHandler.onPayload(
                    apiResponse.description,
                    retryCount,
                    apiResponse.failureJson
                )
                return SecurityError(apiResponse.description)
            }
        }

        // Statuses that fall through (MobileOperatorNotSpecify, InvalidPasswordToken, the
        // RefreshToken case and unlisted codes) become a BusinessError.
        return apiResponse.toApiResult()
    }

    // -----------------------------------------------------------------------
    // HTTP error builders
    // -----------------------------------------------------------------------

    /**
     * Converts an [ApiResponse] into a [BusinessError].
     *
     * Extracts the description and ad-message fields from the response
     * and wraps them into a typed error.
     */
    internal fun ApiResponse.toApiResult(): BusinessError {
        // The message prefers the server description and otherwise uses the localised text for the
        // status; actualResponse keeps the whole parsed response for callers.
        return BusinessError(
            statusCode = status,
            message = description
                ?: ApiResult2.fromCode(status).messageRes.let { id -> getString(id) },
            adMessage = adMessage,
            failureExtraData = failureJson,
            actualResponse = this,
        )
    }

    /** Creates a generic "network error" exception based on the request type. */
    private fun createDefaultError(): EncodeError {
        // Only the request type decides the wording: transactions get the do-transaction message,
        // everything else gets the server-connection message.
        if (request is TransactionRequest) {
            return EncodeError(
                getString(StringResourceIds.ap_network_call_error_do_transaction)
            )
        }
        return EncodeError(
            getString(StringResourceIds.ap_network_call_error_server_connection)
        )
    }

    /**
     * Converts an unsuccessful [Response] into a [HttpError].
     *
     * Maps HTTP 451 and the request type to localised messages.
     */
    private fun toHttpError(response: Response): HttpError {
        // 451 is checked first, so it overrides the transaction wording: a TransactionRequest that
        // gets 451 gets the ap_general_error_4250 text with code 451, while a 500 on a
        // non-transaction gets the server-connection text with code 500.
        return if (response.code == 451) {
            HttpError(
                getString(StringResourceIds.ap_general_error_4250),
                response.code
            )
        } else if (request is TransactionRequest) {
            HttpError(
                getString(StringResourceIds.ap_network_call_error_do_transaction),
                response.code
            )
        } else {
            HttpError(
                getString(StringResourceIds.ap_network_call_error_server_connection),
                response.code
            )
        }
    }
}
