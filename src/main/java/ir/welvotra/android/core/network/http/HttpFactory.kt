/*
 * Describes HTTP calls and hands them off for creation: newBuilder starts a Builder for one URL,
 * and chained setters fill in the method, body, headers, timeout, deadline and callbacks. build
 * then passes the Builder itself to its owning factory's createCall, which turns it into an
 * HttpCall. Every setter changes the same Builder and returns it, so the last setting of a field
 * wins. The Builder keeps a reference to its factory so that build needs no extra argument.
 */
package ir.welvotra.android.core.network.http

import java.util.concurrent.TimeUnit

import httpclient.HttpCall
import httpclient.ProgressRequestBody
import httpclient.UploadProgressListener

import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

interface HttpFactory {

    /**
     * Creates an HTTP call from the given builder.
     */
    fun createCall(builder: Builder): HttpCall

    fun newBuilder(url: String): Builder

    /**
     * Every field except httpFactory and url has a default, so a Builder given only a URL
     * describes a GET with no body, headers, timeout, deadline or listeners.
     */
    data class Builder(
        val httpFactory: HttpFactory,
        val url: String,
        var method: HttpMethod = HttpMethod.GET,
        var requestBody: RequestBody? = null,
        var headers: Headers? = null,
        var timeout: Long? = null,
        var timeoutUnit: TimeUnit = TimeUnit.SECONDS,
        var deadline: Long? = null,
        var deadlineUnit: TimeUnit = TimeUnit.SECONDS,
        var preLaunchListener: PreLaunchListener? = null,
        var responseListener: ResponseListener? = null,
        var errorListener: ErrorListener? = null
    ) {
        fun build(): HttpCall {
            return httpFactory.createCall(this)
        }

        fun deadline(deadline: Long, deadlineUnit: TimeUnit): Builder {
            this.deadline = deadline
            this.deadlineUnit = deadlineUnit
            return this
        }

        /**
         * Replaces any headers set earlier instead of merging with them.
         */
        fun headers(headers: Map<String, String>): Builder {
            this.headers = headers.toHeaders()
            return this
        }

        fun headers(vararg headers: Pair<String, String>): Builder {
            // mapOf keeps the last value for a repeated name, so headers("A" to "1", "A" to "2")
            // sends only A: 2.
            this.headers = mapOf(*headers).toHeaders()
            return this
        }

        fun postJson(
            jsonBody: String,
            contentType: String,
            listener: UploadProgressListener? = null
        ): Builder {
            method = HttpMethod.POST
            // toMediaTypeOrNull yields null for an unparsable contentType, so the body gets no
            // content type instead of an exception.
            val mediaBody = jsonBody.toRequestBody(
                contentType.toMediaTypeOrNull()
            )

            // The body is wrapped only when a listener is given, so upload progress is reported
            // just for those calls.
            requestBody =
                if (listener != null) ProgressRequestBody(mediaBody, listener) else mediaBody

            return this
        }

        fun method(method: HttpMethod): Builder {
            this.method = method
            return this
        }

        /**
         * Each on-setter wraps its lambda in an adapter and replaces any earlier listener of that
         * kind.
         */
        fun onError(block: (Throwable) -> Unit): Builder {
            errorListener = ErrorListener.ErrorListenerAdapter(block)
            return this
        }

        fun onPreLaunch(block: () -> Unit): Builder {
            preLaunchListener = PreLaunchListener.PreLaunchListenerAdapter(block)
            return this
        }

        fun onResponse(block: (Any?) -> Unit): Builder {
            responseListener = ResponseListener.ResponseListenerAdapter(block)
            return this
        }

        fun postText(
            text: String,
            listener: UploadProgressListener? = null
        ): Builder {
            // Like postJson, this forces POST; a later method call can still change the verb while
            // keeping the body.
            method = HttpMethod.POST

            val mediaBody = text.toRequestBody(
                "text/plain; charset=utf-8".toMediaTypeOrNull()
            )

            requestBody =
                if (listener != null) ProgressRequestBody(mediaBody, listener) else mediaBody
            return this
        }

        fun timeout(timeout: Long, timeoutUnit: TimeUnit): Builder {
            this.timeout = timeout
            this.timeoutUnit = timeoutUnit
            return this
        }
    }

    /**
     * methodName holds the verb text, which for both constants matches the constant's name.
     */
    enum class HttpMethod(val methodName: String) {
        GET("GET"),
        POST("POST")
    }
}
