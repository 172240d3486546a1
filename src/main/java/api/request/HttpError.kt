package api.request

/**
 * HTTP failure that is retryable only for status 500 and above.
 */
data class HttpError(override val message: String?, val httpStatusCode: Int) :
    ApiError(message) {
    override val isRetryable get() = httpStatusCode >= 500

}
