/*
 * Message-only connectivity error whose base is ValueWrapper, not ApiError.
 */
package api.request

data class NoConnectivityError(override val message: String?) :
    ValueWrapper(message)
