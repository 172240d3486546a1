package ir.welvotra.android.core.legacy.network

import android.content.Context
import app.api.ServiceFactory

/**
 * The older screens' request client: makes one NetworkCall per RequestObject, sent through the
 * app's service factory (the same request path, session and encryption as the newer services).
 */
class NetworkManager(private val services: ServiceFactory) {

    fun createCall(context: Context, request: RequestObject<*>): NetworkCall =
        NetworkCall(services, context, request)
}
