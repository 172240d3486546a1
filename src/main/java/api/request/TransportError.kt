/*
 * An ApiError for transport failures, holding a message and the optional exception that caused it.
 */
package api.request

data class TransportError(
    override val message: String?,
    val cause: Exception?
) : ApiError(message)
