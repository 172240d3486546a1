/*
 * Configures a FailoverJsonSource from a LightweightRequestConfig and is called as a plain
 * function. It sets the fallback body, then appends a session-pausing handler ahead of the
 * config's optional listener.
 */
package app.api

import app.error.FailoverJsonSource

class LightweightRequestInitializer(
    private val config: LightweightRequestConfig,
    private val authInvoker: ServiceProxy
) : Function1<FailoverJsonSource, Unit> {
    private fun applyConfig(it: FailoverJsonSource) {
        it.fallback = config.responseBody
        it.onFailStrategies.add(
            LightweightResponseHandler(ServiceProxy.getAuthTokenRepository(authInvoker))
        )
        if (config.listener != null) {
            it.onFailStrategies.add(config.listener)
        }
    }

    override fun invoke(it: FailoverJsonSource) {
        applyConfig(it)
    }
}
