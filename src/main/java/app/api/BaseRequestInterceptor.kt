/*
 * Result listener base whose onResultEvent does nothing until overridden.
 */
package app.api

import api.request.RequestData

abstract class BaseRequestInterceptor : ResultListener {
    override fun onResultEvent(request: RequestData) {}
}
