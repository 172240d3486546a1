/*
 * Error holding only a message; it keeps ApiError's retryability unchanged.
 */
package api.request

data class EncodeError(override val message: String?) :
    ApiError(message)
