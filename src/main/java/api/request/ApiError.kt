package api.request

/**
 * Every error is retryable unless a subclass overrides isRetryable to return false.
 */
sealed class ApiError(val errorMessage: String?) : ApiResult {

    abstract val message: String?

    open fun isRetryable(): Boolean = true
}
