/*
 * Builds HTTP requests through a fluent RequestBuilder and turns each finished builder into a
 * NetworkSession. newRequest binds a builder to this factory, the setter methods fill its mutable
 * fields and return the same builder, and build hands the whole builder to execute, the only
 * method an implementation must supply. The listener setters wrap lambdas in the Block adapters so
 * execute only sees interface types.
 */
package app.network

import ir.welvotra.android.core.network.http.HttpMethod
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

interface HttpFactory {

    fun newRequest(url: String): RequestBuilder {
        return RequestBuilder(this, url)
    }

    fun execute(builder: RequestBuilder): NetworkSession


    /**
     * Fields are mutable and read by execute when build is called, so later setter calls overwrite
     * earlier ones; for example postJson followed by method(HttpMethod.GET) leaves GET with the
     * JSON body still set. A null timeout or deadline means none was chosen, and both units
     * default to seconds.
     */
    data class RequestBuilder(
        private val httpFactory: HttpFactory,
        val url: String,
        var httpMethod: HttpMethod = HttpMethod.GET,
        var requestBody: RequestBody? = null,
        var headers: Headers? = null,
        var retryOnConnectionFailure: Boolean = true,
        var timeout: Long? = null,
        var timeoutUnit: TimeUnit = TimeUnit.SECONDS,
        var deadline: Long? = null,
        var deadlineUnit: TimeUnit = TimeUnit.SECONDS,
        var preLaunchListener: PreLaunchListener? = null,
        var responseListener: ValueCallback2? = null,
        var errorListener: ErrorListener? = null
    ) {

        fun method(method: HttpMethod) = apply {
            httpMethod = method
        }

        fun setTimeout(timeout: Long, timeoutUnit: TimeUnit) = apply {
            this.timeout = timeout
            this.timeoutUnit = timeoutUnit
        }

        fun setDeadline(deadline: Long, deadlineUnit: TimeUnit) = apply {
            this.deadline = deadline
            this.deadlineUnit = deadlineUnit
        }

        /**
         * Replaces any headers set before instead of merging with them; OkHttp's toHeaders rejects
         * invalid header names or values with an IllegalArgumentException.
         */
        fun setHeaders(headers: Map<String, String>) = apply {
            this.headers = headers.toHeaders()
        }

        fun setHeaderPairs(vararg headers: Pair<String, String>) = apply {
            // mapOf keeps the last value for a repeated name, so ("A" to "1", "A" to "2") yields a
            // single header A: 2.
            this.headers = mapOf(*headers).toHeaders()
        }

        fun postJson(
            jsonBody: String,
            contentType: String,
            callback: BodyTransformer? = null
        ) = apply {
            this.httpMethod = HttpMethod.POST
            // An unparseable contentType gives a null media type, and the body is then sent
            // without one.
            val body = jsonBody.toRequestBody(contentType.toMediaTypeOrNull())
            requestBody = if (callback != null) ProgressRequestBody2(body, callback) else body
        }

        fun postText(
            text: String,
            callback: BodyTransformer? = null
        ) = apply {
            this.httpMethod = HttpMethod.POST
            val body = text.toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())
            requestBody = if (callback != null) ProgressRequestBody2(body, callback) else body
        }

        fun setPreLaunchListener(block: () -> Unit) = apply {
            this.preLaunchListener = PreLaunchListener.Block(block)
        }

        fun setResponseListener(block: (Any?) -> Unit) = apply {
            this.responseListener = ValueCallback2.BlockCallback(block)
        }

        fun setErrorListener(block: (Any?) -> Unit) = apply {
            this.errorListener = ErrorListener.Block(block)
        }

        fun build(): NetworkSession {
            return httpFactory.execute(this)
        }
    }

    companion object
}
