/*
 * Marks a business failure, with a status code and optional JSON payload.
 */
package app.error

import org.json.JSONObject

data class BusinessError(
    override val info: ErrorInfo?,
    val statusCode: Int,
    val extraData: JSONObject?
) : ErrorResult(info)
