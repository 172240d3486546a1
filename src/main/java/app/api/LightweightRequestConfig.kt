/*
 * Immutable settings for lightweight requests: status code, query parameters, fallback body,
 * failure listener and TTL.
 */
package app.api

import app.error.EventListener
import app.json.JsonSource

class LightweightRequestConfig internal constructor(
    val statusCode: Int,
    val queryParams: List<*>,
    val responseBody: JsonSource?,
    val listener: EventListener?,
    val ttl: Long?
) : RequestConfig
