/*
 * Mutable builder that build copies into a LightweightRequestConfig.
 */
package app.api

import app.error.EventListener
import app.json.JsonSource

class LightweightRequestConfigBuilder {
    /**
     * Unset values default to -1, an empty list and nulls rather than failing when build runs.
     */
    var statusCode: Int = -1
    var queryParams: List<*> = emptyList<Nothing>()
    var responseBody: JsonSource? = null
    var ttl: Long? = null
    var listener: EventListener? = null

    fun build(): LightweightRequestConfig {
        return LightweightRequestConfig(
            statusCode = statusCode,
            queryParams = queryParams,
            responseBody = responseBody,
            listener = listener,
            ttl = ttl
        )
    }
}
