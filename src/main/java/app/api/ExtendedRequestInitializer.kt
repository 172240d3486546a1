/*
 * Applies an ExtendedApiRequestConfig to a TransactionRequest: it does the same tag, body and
 * handler setup as AuthRequestInitializer, then maps three config fields onto transaction fields.
 */
package app.api

import api.request.TransactionRequest
import app.json.Applier

class ExtendedRequestInitializer(
    private val requestConfig: RequestConfig,
    private val authInvoker: ServiceProxy
) : Applier {
    private fun applyConfig(it: TransactionRequest) {
        // Unchecked cast, so any other RequestConfig type throws ClassCastException.
        val apiConfig = requestConfig as app.api.ExtendedApiRequestConfig
        with(it) {
            extraData = apiConfig.tags
            extraJson = apiConfig.requestBody
            header = apiConfig.responseBody
            retryOnFailStrategy.add(
                TokenRefreshHandler(ServiceProxy.getAuthTokenRepository(authInvoker))
            )
            if (apiConfig.errorHandler != null) {
                retryOnFailStrategy.add(apiConfig.errorHandler)
            }
            // contentType, resourceName and cacheTtl go into accountName, nickName and amount, in
            // that pairing.
            accountName = apiConfig.contentType
            nickName = apiConfig.resourceName
            amount = apiConfig.cacheTtl
        }
    }

    override fun apply(it: Any) {
        applyConfig(it as TransactionRequest)
    }
}
