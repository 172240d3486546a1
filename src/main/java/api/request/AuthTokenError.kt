/*
 * Error for a failed auth token, with an optional cause; never retryable.
 */
package api.request

data class AuthTokenError(override val message: String?, val cause: Exception?) :
    ApiError(message) {
    override val isRetryable: Boolean get() = false
}
