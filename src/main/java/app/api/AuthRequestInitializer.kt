/*
 * Applies an ApiRequestConfig to a RequestData: it copies the tags and both bodies across, then
 * adds failure handlers, the token-refresh handler first and the config's own handler after it.
 */
package app.api

import api.request.RequestData
import app.json.Applier

class AuthRequestInitializer(
    private val requestConfig: RequestConfig,
    private val authInvoker: ServiceProxy
) : Applier {
    private fun applyConfig(it: RequestData) {
        // Unchecked cast, so any other RequestConfig subtype makes this throw ClassCastException.
        val apiConfig = requestConfig as ApiRequestConfig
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
        }
    }

    override fun apply(it: Any) {
        applyConfig(it as RequestData)
    }
}
