/*
 * Mutable builder that collects request settings in public vars and copies them into an
 * ApiRequestConfig when build runs; every field starts null except the opcode.
 */
package app.api

import api.request.RequestType
import api.request.ResponseHandler
import app.json.JsonSource

class ApiRequestConfigBuilder {
    /**
     * Stays RequestType.Undefined unless the caller assigns it, so an unset opcode reaches the
     * config as Undefined.
     */
    var opcode: RequestType = RequestType.Undefined
    var path: String? = null
    var tags: Array<String>? = null
    var requestBody: JsonSource? = null
    var responseBody: JsonSource? = null
    var errorHandler: ResponseHandler? = null
    var timeout: Int? = null
    var cacheTtl: Long? = null
    var retryCount: Int? = null

    /**
     * Each call makes a new config from the current values, so reassigning builder vars afterwards
     * does not change configs already built.
     */
    fun build(): ApiRequestConfig {
        return ApiRequestConfig(
            opcode = opcode,
            path = path,
            tags = tags,
            requestBody = requestBody,
            responseBody = responseBody,
            errorHandler = errorHandler,
            timeout = timeout,
            cacheTtl = cacheTtl,
            retryCount = retryCount
        )
    }
}
