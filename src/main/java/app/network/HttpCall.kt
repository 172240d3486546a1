package app.network

import app.registration3.Disposable
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Implements OkHttp based Call helper
 */
internal class HttpCall(
    private val httpClient: OkHttpClient,
    private val request: Request,
    private var startListener: PreLaunchListener?,
    private val responseHandler: ValueCallback2?,
    private val errorHandler: ErrorListener?
) : NetworkSession {

    private var call: Call? = null
    private var activeCallback: ResponseCallback? = null
    /**
     * Set at launch and cleared only when a ResponseCallback finishes. awaitConnect never clears
     * it.
     */
    private val started = AtomicBoolean(false)
    private val disposed = AtomicBoolean(false)

    /**
     * Handlers are detached before the call is cancelled, so a callback that arrives later reaches
     * no one. disposed is set even if a step throws.
     */
    override fun dispose() {
        try {
            startListener = null
            activeCallback?.dispose()
            activeCallback = null
            call?.cancel()
            call = null
            (request.body as? ProgressRequestBody2)?.dispose()
        } finally {
            disposed.set(true)
        }
    }

    /**
     * Starts the request asynchronously. Results arrive on OkHttp dispatcher threads through
     * ResponseCallback.
     */
    override fun close() {
        started.set(true)
        startListener?.onPreLaunch()
        activeCallback = ResponseCallback(responseHandler, errorHandler, started)
        call = httpClient.newCall(request)
        call?.also { current -> activeCallback?.also { current.enqueue(it) } }
    }

    /**
     * Network errors never throw here. They come back as the third element, with a null response.
     */
    override suspend fun awaitConnect(): Triple<Response?, HttpCall, IOException?> {
        started.set(true)
        call = httpClient.newCall(request)
        return suspendCancellableCoroutine { task ->
            call?.also { it.enqueue(ContinuationCallback(task, this)) }

            // Cancelling the coroutine cancels the OkHttp call. The isActive check then drops the
            // resulting onFailure.
            task.invokeOnCancellation {
                dispose()
            }
        }
    }

    class ResponseCallback(
        private var responseHandler: ValueCallback2?,
        private var errorHandler: ErrorListener?,
        private val isRunning: AtomicBoolean
    ) : Callback, Disposable {

        private val done = AtomicBoolean(false)

        override fun dispose() {
            try {
                responseHandler = null
                errorHandler = null
            } finally {
                done.set(true)
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            isRunning.set(false)
            errorHandler?.onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            isRunning.set(false)
            // A missing X-Check defaults to "N", so only responses marked by
            // CertificatePinningInterceptor reach the handler. Any other response is closed and
            // reported as a bare IOException.
            if (response.header("X-Check", "N") != "Y") {
                try {
                    response.close()
                } catch (ig: Exception) {
                }

                errorHandler?.onError(IOException())
            } else {
                responseHandler?.accept(response)
            }
        }
    }

    class ContinuationCallback(
        private val continuation: CancellableContinuation<Triple<Response?, HttpCall, IOException?>>,
        private val httpCall: HttpCall
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            if (continuation.isActive && !continuation.isCancelled) {
                continuation.resume(Triple(null, httpCall, e))
            }
        }

        override fun onResponse(call: Call, response: Response) {
            if (continuation.isActive && !continuation.isCancelled) {
                if (response.header("X-Check", "N") != "Y") {
                    try {
                        response.close()
                    } catch (ig: Exception) {
                    }

                    continuation.resume(Triple(null, httpCall, IOException()))
                } else {
                    // The caller owns this response and must close it.
                    continuation.resume(Triple(response, httpCall, null))
                }
            }
        }
    }
}
