/*
 * Immutable holder of per-request settings for the standard API path; only code in this module can
 * construct it, normally through ApiRequestConfigBuilder.
 */
package app.api

import api.request.RequestType
import api.request.ResponseHandler
import app.json.JsonSource

class ApiRequestConfig internal constructor(
    val opcode: RequestType,
    val path: String?,
    val tags: Array<String>?,
    val requestBody: JsonSource?,
    val responseBody: JsonSource?,
    val errorHandler: ResponseHandler?,
    val timeout: Int?,
    val cacheTtl: Long?,
    val retryCount: Int?
) : RequestConfig
