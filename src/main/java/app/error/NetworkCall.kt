/*
 * Wraps one HTTP request to the server and turns its outcome into either a parsed
 * LightweightResponse or one of the ErrorResult types. The constructor stores its arguments and at
 * once builds the session through the HttpFactory builder, registering listeners only for the
 * callbacks that were given. The request can be awaited with execute, which returns the result
 * directly, or completed through those listeners, which classify outcomes the same way and deliver
 * them on the main thread. Both paths time the call with the shared Stopwatch, pass any server
 * time to ServerTimeManager and run the body's onFailStrategies when the server reports a non-zero
 * status.
 */
package app.error

import android.os.Handler
import android.os.Looper
import app.base.getStringForLocale
import app.registration3.Disposable
import app.lifecycle.Logger2
import app.network.ConnectionException
import app.network.ErrorListener
import app.network.HttpFactory
import app.network.NetworkSession
import app.network.ValueCallback2
import app.resources7.StringResourceIds
import app.timesync.ServerTimeManager
import ir.welvotra.android.core.network.http.HttpMethod
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Response

class NetworkCall(
    httpFactory: HttpFactory,
    serverTimeManager: ServerTimeManager,
    metric: Stopwatch,
    url: String,
    opCode: Int,
    body: FailoverJsonSource,
    headers: Map<String, String>,
    method: HttpMethod,
    timeoutMillis: Long?,
    successCallback: ValueCallback2?,
    errorCallback: ErrorListener?
) : SuspendableTask {
    private val httpFactory: HttpFactory
    private val serverTimeManager: ServerTimeManager
    private val metric: Stopwatch
    private val url: String
    private val attempt: Int
    private val body: FailoverJsonSource
    private val headers: Map<String, String>
    private val method: HttpMethod
    private val timeoutMillis: Long?
    private val successCallback: ValueCallback2?
    private val errorCallback: ErrorListener?
    private var activeCall: NetworkSession? = null
    /**
     * Bound to the main looper; postToMain uses it so the success and error callbacks run on the
     * main thread whichever thread the session reports on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Every field is assigned before buildRequest runs because it reads them all; calling it
     * earlier would build from unset values.
     */
    init {
        this.httpFactory = httpFactory
        this.serverTimeManager = serverTimeManager
        this.metric = metric
        this.url = url
        attempt = opCode
        this.body = body
        this.headers = headers
        this.method = method
        this.timeoutMillis = timeoutMillis
        this.successCallback = successCallback
        this.errorCallback = errorCallback
        buildRequest()
    }

    /**
     * The deadline is set only when a timeout was given, and a JSON body is attached for every
     * method except GET; the body is serialised here, so later changes to it are not sent.
     */
    private fun buildRequest() {
        val builder = httpFactory.newRequest(url)
        builder.setHeaders(headers)
        builder.method(method)
        timeoutMillis?.let {
            builder.setDeadline(it, TimeUnit.MILLISECONDS)
        }


        if (method != HttpMethod.GET) {
            val body = body.toJson().toString()
            builder.postText(body)
        }

        // Listeners are registered only for callbacks that exist; the values handed to them are
        // cast to Response and Exception, so the session must report those types.
        successCallback?.let {
            builder.setResponseListener { response ->
                onResponse(this, it, response = response as Response)
            }
        }

        errorCallback?.let {
            builder.setErrorListener { exception ->
                onFailure(this, it, exception = exception as Exception)
            }
        }

        // Kept so execute can await it and dispose can release it.
        activeCall = builder.build()
    }

    /**
     * Runs the request and maps its outcome to a parsed response or an error result.
     * The response and the connection handle are released on every path.
     */
    override suspend fun execute(): LightweightResponse2 {
        var response: Response? = null
        var disposable: Disposable? = null
        try {
            metric.start()
            // awaitConnect yields a response, a handle to dispose and an exception, each possibly
            // null; after dispose r is null, so the code falls through to the empty-body check and
            // returns an UnmarshalError.
            val r = activeCall?.awaitConnect()
            metric.stop()

            response = r?.first
            disposable = r?.second
            val exception = r?.third

            // An exception counts only when no response arrived; it is then classified by type
            // with the first matching branch winning, so any SocketTimeoutException or other
            // InterruptedIOException becomes a TimeoutError.
            if (response == null && exception != null) {
                return when (exception) {
                    is ConnectionException, is ConnectException, is UnknownHostException -> {
                        ConnectionError(
                            createErrorInfo(
                                getStringForLocale(StringResourceIds.ap_network_call_error_server_connection),
                                metric.elapsed,
                                metric.startTime,
                                exception
                            )
                        )
                    }

                    is SocketTimeoutException, is InterruptedIOException -> {
                        TimeoutError(
                            createErrorInfo(
                                getStringForLocale(StringResourceIds.ap_network_call_error_server_connection),
                                metric.elapsed,
                                metric.startTime,
                                exception
                            )
                        )
                    }

                    else -> {
                        UnknownError(
                            createErrorInfo(
                                getStringForLocale(StringResourceIds.ap_network_call_error_socket_timeout),
                                metric.elapsed,
                                metric.startTime,
                                exception
                            )
                        )
                    }
                }
            } else {
                // A non-successful status returns an HttpError before the body is read; the
                // finally block still closes the response.
                if (response != null && !response.isSuccessful) {
                    return toHttpError(response)
                }

                val responseBody = response?.body
                val json = responseBody?.string()
                // Null and empty bodies are both treated as unreadable, giving an UnmarshalError
                // with no cause.
                if (json.isNullOrEmpty()) {
                    return createNetworkError(null)
                }

                // A parse failure is thrown into the catch block below and also becomes an
                // UnmarshalError, this time carrying the exception.
                val serverResponse = LightweightResponse.parse(json, metric.elapsed)

                serverResponse.serverTime?.let {
                    serverTimeManager.parseServerTime(it)
                }

                // Status 0 means success; any other value first notifies each onFailStrategies
                // listener and then returns a BusinessError, for example status 12 gives
                // statusCode 12 with the server's description as message.
                if (serverResponse.status != 0) {
                    for (listener in body.onFailStrategies) {
                        listener.onEvent(serverResponse)
                    }
                    return toSuccess(serverResponse)
                }

                return serverResponse
            }
        } catch (e: Exception) {
            // Covers exceptions thrown while awaiting the connection, so elapsed still reflects
            // the attempt.
            metric.stop()
            Logger2.logException(e)
            return createNetworkError(e)
        } finally {
            // Runs on every return path, including the early ones, so the response and session
            // handle are released whatever the outcome.
            response?.let {
                closeResponse(it)
            }

            disposable?.dispose()
        }
    }

    /**
     * Once activeCall is null, a later execute returns an UnmarshalError instead of running a
     * request.
     */
    override fun dispose() {
        activeCall?.dispose()
        activeCall = null
    }

    /**
     * Converts raw server data into a structured [BusinessError].
     */
    fun toSuccess(raw: LightweightResponse): BusinessError {
        // Duration comes from the server response's responseTime rather than the stopwatch, while
        // the start time still comes from the stopwatch; the cause stays null.
        return BusinessError(
            info = createErrorInfo(
                message = raw.description,
                duration = raw.responseTime,
                timestamp = metric.startTime
            ),
            statusCode = raw.status,
            extraData = raw.jsonExtraData
        )
    }

    /**
     * Executes callback methods on the main thread.
     */
    private fun postToMain(block: () -> Unit) {
        mainHandler.post {
            block()
        }
    }

    /**
     * Closes the response, ignoring any failure while doing so.
     */
    internal fun closeResponse(response: Response) {
        // Called on exit paths after a result is chosen, so a failing close must not replace that
        // result.
        try {
            response.close()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Utility to construct a consistent [ErrorInfo] object.
     */
    internal fun createErrorInfo(
        message: String? = null,
        duration: Long? = null,
        timestamp: Long? = null,
        cause: Exception? = null
    ): ErrorInfo {
        return ErrorInfo(
            message = message,
            duration = duration,
            timestamp = timestamp,
            cause = cause
        )
    }

    /**
     * Builds the [UnmarshalError] used when the response body is empty
     * or cannot be read or parsed.
     */
    internal fun createNetworkError(e: Exception?): UnmarshalError {
        return UnmarshalError(
            info = createErrorInfo(
                message = getStringForLocale(StringResourceIds.ap_network_call_error_server_connection),
                duration = metric.elapsed,
                timestamp = metric.startTime,
                cause = e
            )
        )
    }

    /**
     * Maps a non-successful HTTP response to an [HttpError].
     * Encapsulates the raw status code and tracking metrics into a structured error object.
     */
    internal fun toHttpError(raw: Response): HttpError {
        // Only the status code is taken from the response; its body is not read.
        return HttpError(
            info = createErrorInfo(
                message = getStringForLocale(StringResourceIds.ap_network_call_error_server_connection),
                duration = metric.elapsed,
                timestamp = metric.startTime
            ),
            statusCode = raw.code
        )
    }

    /**
     * Categorizes an exception raised during the asynchronous call as a
     * connection, timeout or unknown error and reports it to [onFailure].
     */
    private fun reportError(
        e: Exception,
        onFailure: ErrorListener,
        call: NetworkCall
    ) {
        // Uses the same exception grouping as execute, so both delivery paths yield the same error
        // type for the same exception.
        when (e) {
            is ConnectionException,
            is ConnectException,
            is UnknownHostException -> onFailure.onError(
                ConnectionError(
                    info = call.createErrorInfo(
                        message = getStringForLocale(StringResourceIds.ap_network_call_error_server_connection),
                        duration = call.metric.elapsed,
                        timestamp = call.metric.startTime,
                        cause = e
                    )
                )
            )

            is SocketTimeoutException,
            is InterruptedIOException -> onFailure.onError(
                TimeoutError(
                    info = call.createErrorInfo(
                        message = getStringForLocale(StringResourceIds.ap_network_call_error_server_connection),
                        duration = call.metric.elapsed,
                        timestamp = call.metric.startTime,
                        cause = e
                    )
                )
            )

            else -> onFailure.onError(
                UnknownError(
                    info = call.createErrorInfo(
                        message = getStringForLocale(StringResourceIds.ap_network_call_error_socket_timeout),
                        duration = call.metric.elapsed,
                        timestamp = call.metric.startTime,
                        cause = e
                    )
                )
            )
        }
    }

    /**
     * Handles a response delivered to the response listener: HTTP errors,
     * server-level errors, unmarshalling failures and successful results.
     */
    private fun onResponse(
        call: NetworkCall,
        callback: ValueCallback2,
        response: Response
    ) {
        // Stopped before the body is read or parsed, so elapsed ends when the response arrived.
        call.metric.stop()

        // A failed status goes to errorCallback, not to the success callback passed in; when
        // errorCallback is null the error is dropped.
        if (!response.isSuccessful) {
            val httpError = call.toHttpError(response)

            call.postToMain {
                call.errorCallback?.onError(httpError)
            }

            call.closeResponse(response)

            return
        }

        val body = response.body
        // A missing body is read as empty and handled by the else branch below.
        val content = (body?.string() ?: "")

        if (!content.isEmpty()) {
            try {
                val lightweightResponse = LightweightResponse.parse(content, call.metric.elapsed)

                lightweightResponse.serverTime?.let {
                    serverTimeManager.parseServerTime(it)
                }

                // The onFailStrategies listeners run on the listener's thread, before the
                // BusinessError is posted to the main thread.
                if (lightweightResponse.status != 0) {
                    for (listener in call.body.onFailStrategies) {
                        listener.onEvent(lightweightResponse)
                    }
                    call.postToMain {
                        call.errorCallback?.onError(call.toSuccess(lightweightResponse))
                    }
                    // The finally block still closes the response on this early return.
                    return
                }

                call.postToMain {
                    callback.accept(lightweightResponse)
                }
            } catch (e: Exception) {
                Logger2.logException(e)

                val unmarshalError = call.createNetworkError(e)

                call.postToMain {
                    call.errorCallback?.onError(unmarshalError)
                }
            } finally {
                call.closeResponse(response)
            }
        } else {
            val unmarshalError = call.createNetworkError(null)

            call.postToMain {
                call.errorCallback?.onError(unmarshalError)
            }

            // This branch is outside the try, so it closes the response itself.
            call.closeResponse(response)

            return
        }
    }

    /**
     * Intercepts the failure event after an exception is triggered.
     * Uses the main thread bridge to ensure UI safety.
     */
    private fun onFailure(call: NetworkCall, failure: ErrorListener, exception: Exception) {
        // The timer is stopped on the calling thread, while classification and delivery both
        // happen later on the main thread through reportError.
        call.metric.stop()

        call.postToMain {
            call.reportError(exception, failure, call)
        }
    }
}
