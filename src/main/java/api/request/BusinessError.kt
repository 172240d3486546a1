package api.request

import org.json.JSONObject

data class BusinessError(
    val statusCode: Int,
    override val message: String?,
    val adMessage: String?,
    val failureExtraData: JSONObject?,
    val actualResponse: ApiResponse
) : ApiError(
    message
) {
    /**
     * Retry depends solely on statusCode; the message and extra data play no part.
     */
    override val isRetryable: Boolean get() = retryableStatusCodes.contains(statusCode)
}
