/*
 * Mutable builder whose public vars build copies into an ExtendedApiRequestConfig; it mirrors
 * ApiRequestConfigBuilder and adds three more fields.
 */
package app.api

import api.request.RequestType
import api.request.ResponseHandler
import app.json.JsonSource

class ExtendedApiRequestConfigBuilder {
    /**
     * Stays Undefined unless set. Every other field starts null, so unset values reach the config
     * as null.
     */
    var opcode: RequestType = RequestType.Undefined
    var path: String? = null
    var tags: Array<String>? = null
    var requestBody: JsonSource? = null
    var responseBody: JsonSource? = null
    var errorHandler: ResponseHandler? = null
    var contentType: String? = null
    var resourceName: String? = null
    var cacheTtl: Long? = null
    var timeout: Int? = null
    var staleTtl: Long? = null
    var retryCount: Int? = null

    /**
     * Builds a new config from the current values on each call, so one builder can produce several
     * configs.
     */
    fun build(): ExtendedApiRequestConfig {
        return ExtendedApiRequestConfig(
            opcode = opcode,
            path = path,
            tags = tags,
            requestBody = requestBody,
            responseBody = responseBody,
            errorHandler = errorHandler,
            contentType = contentType,
            resourceName = resourceName,
            cacheTtl = cacheTtl,
            timeout = timeout,
            staleTtl = staleTtl,
            retryCount = retryCount
        )
    }
}
