package api.request

fun ApiResult.isBusinessError(): Boolean = this is BusinessError

/**
 * BusinessError extends ApiError, so this is also true for business errors.
 */
fun ApiResult.isBaseError(): Boolean = this is ApiError

fun ApiResult.isApiResponse(): Boolean = this is ApiResponse
