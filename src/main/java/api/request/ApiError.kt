/*
 * Base for API failures that carry an error text and are retryable unless overridden.
 */
package api.request

abstract class ApiError(val errorMessage: String?) : ApiResult {

    abstract val message: String?

    open val isRetryable: Boolean get() = true
}
