/*
 * An ApiError with only an optional message, null by default.
 */
package api.request

data class UnknownError(override val message: String? = null) : ApiError(message)
