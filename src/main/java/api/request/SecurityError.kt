/*
 * An ApiError with an optional message that always reports itself as not retryable.
 */
package api.request

data class SecurityError(override val message: String? = null): ApiError(message) {
    override val isRetryable: Boolean get() = false
}
