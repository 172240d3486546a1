/*
 * Collects one request's settings in a mutable Builder tied to the factory that made it. The
 * chained setters change fields in place and return the same builder. build hands the builder to
 * createRequest, and execute builds and runs the resulting task in one suspending call.
 */
package app.error

import app.network.ErrorListener
import app.network.ValueCallback2
import ir.welvotra.android.core.network.http.HttpMethod

interface LightweightRequestFactory {

    fun createRequest(builder: Builder): SuspendableTask

    fun newBuilder(
        opCode: Int,
        token: String,
        requestOption: ((FailoverJsonSource) -> Unit)? = null
    ): Builder {
        return Builder(lightweightFactory = this, opCode, token, requestOption)
    }

    data class Builder(
        val lightweightFactory: LightweightRequestFactory,
        var opCode: Int,
        val token: String,
        var requestOption: ((FailoverJsonSource) -> Unit)? = null,

        var method: HttpMethod = HttpMethod.GET,
        var headers: Map<String, Any>? = null,
        var queryParameter: Map<String, Any>? = null,
        var timeout: Long? = null,
        var theme: String? = null,
        var responseListener: ValueCallback2? = null,
        var errorListener: ErrorListener? = null
    ) {
        fun build(): SuspendableTask {
            // Passes this builder itself, so createRequest reads whatever field values are set at
            // the moment of the call.
            return lightweightFactory.createRequest(this)
        }

        suspend fun execute(): Any? {
            return build().execute()
        }

        fun method(method: HttpMethod): Builder {
            this.method = method
            return this
        }

        fun queryParameters(vararg queryParameters: Pair<String, Any>): Builder {
            // Each call replaces the whole map instead of adding to it; if a key repeats, the last
            // pair wins.
            this.queryParameter = mapOf(*queryParameters)
            return this
        }

        fun theme(theme: String): Builder {
            this.theme = theme
            return this
        }

        fun timeout(timeout: Long): Builder {
            this.timeout = timeout
            return this
        }
    }
}
