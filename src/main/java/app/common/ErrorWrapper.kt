package app.common

import api.request.ApiError

/**
 * A failure that carries the server's error.
 */
data class ErrorWrapper(val error: ApiError) : Lookup
