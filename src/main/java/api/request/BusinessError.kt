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

/**
 * Business statuses that report a passing server-side failure, so the same request may succeed
 * when sent again.
 */
internal val retryableStatusCodes: Set<Int> = setOf(
    ApiResult2.CouldNotConnectToService.code,
    ApiResult2.UnknownErrorOccurred.code,
    ApiResult2.ErrorOnDoRequest.code,
    ApiResult2.ServerInternalError.code,
    ApiResult2.UnknownError.code,
    ApiResult2.ServerIsBusy.code,
)
