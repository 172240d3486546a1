/*
 * Immutable settings for transaction requests that hold everything ApiRequestConfig has, plus
 * content type, resource name and stale TTL; only this module can construct it.
 */
package app.api

import api.request.RequestType
import api.request.ResponseHandler
import app.json.JsonSource

class ExtendedApiRequestConfig internal constructor(
    val opcode: RequestType,
    val path: String?,
    val tags: Array<String>?,
    val requestBody: JsonSource?,
    val responseBody: JsonSource?,
    val errorHandler: ResponseHandler?,
    val contentType: String?,
    val resourceName: String?,
    val cacheTtl: Long?,
    val timeout: Int?,
    val staleTtl: Long?,
    val retryCount: Int?
) : RequestConfig
