/*
 * Builds outgoing API calls. request and requestForResult each wrap their arguments in a Builder
 * tagged with a request class, RequestData or TransactionRequest, and that class's configuration
 * lambda. Callers chain the Builder setters, then call build, await or create. All three go
 * through build, which hands the request class and the builder to createCall, the factory's only
 * abstract member.
 */
package api.request

import app.registration3.Disposable
import app.network.ErrorListener
import app.network.ValueCallback2
import ir.welvotra.android.core.network.http.HttpMethod

interface ApiFactory {

    /**
     * Only the opcode and lambda are required here; path and token default to null.
     */
    fun request(
        opcode: RequestType,
        path: String? = null,
        token: String? = null,
        sessionToken: String = "",
        requestOption: RequestData.() -> Unit
    ): Builder {
        return Builder(
            this, opcode, path, RequestData::class.java,
            token, sessionToken, requestOption
        )
    }


    /**
     * Unlike request, every argument must be passed, and createCall receives
     * TransactionRequest::class.java.
     */
    fun requestForResult(
        opcode: RequestType,
        path: String?,
        token: String?,
        sessionToken: String,
        requestOption: TransactionRequest.() -> Unit
    ): Builder {
        return Builder(
            this, opcode, path, TransactionRequest::class.java,
            token, sessionToken, requestOption
        )
    }

    /**
     * As a data class, its equals, hashCode and copy cover every constructor property, the factory
     * and listener lambdas included. requestOption is typed (Nothing) -> Unit, so it accepts a
     * lambda of any receiver type.
     */
    data class Builder(
        private val apiFactory: ApiFactory,
        var opcode: RequestType,
        var path: String?,
        private val reqClass: Class<*>,
        val token: String? = null,
        val sessionToken: String = "",
        var requestOption: ((Nothing) -> Unit)? = null,
        var mobileNo: String? = null,
        var headers: Map<*, *>? = null,
        var timeout: Long? = null,
        var sourceId: Int? = null,
        var deployType: Int = 1,
        var preLaunchListener: ValueConsumer? = null,
        var responseListener: ValueCallback2? = null,
        var errorListener: ErrorListener? = null,
        var method: HttpMethod? = null,
        private var forceNoTls: Boolean = false,
        var queryParameter: Map<*, *>? = null
    ) {

        /**
         * Each call asks the factory for a new loader, built from the builder's field values at
         * that moment.
         */
        fun build(): ClearableLoader = apiFactory.createCall(reqClass, this)

        suspend fun await() = build().loadData()

        /**
         * Calls clearState on the new loader and returns it without calling loadData.
         */
        fun create(): Disposable = build().also {
            it.clearState()
        }

        fun setDeployType(deployType: Int) = apply {
            this.deployType = deployType
        }

        fun setForceNoTls(forceNoTls: Boolean) = apply {
            this.forceNoTls = forceNoTls
        }

        fun setMobileNo(mobileNo: String) = apply {
            this.mobileNo = mobileNo
        }

        /**
         * Each listener setter wraps the lambda in its adapter type and replaces any earlier
         * listener.
         */
        fun setErrorListener(block: (Any?) -> Unit) = apply {
            this.errorListener = ErrorListener.Block(block)
        }

        fun setPreLaunchListener(block: (Any?) -> Unit) = apply {
            this.preLaunchListener = ValueConsumer.BlockConsumer(block)
        }

        fun setResponseListener(block: (Any?) -> Unit) = apply {
            this.responseListener = ValueCallback2.BlockCallback(block)
        }

        fun setSourceId(sourceId: Int) = apply {
            this.sourceId = sourceId
        }

        fun setTimeout(timeout: Long) = apply {
            this.timeout = timeout
        }


    }

    fun createCall(reqClass: Class<*>, builder: Builder): ClearableLoader

}
