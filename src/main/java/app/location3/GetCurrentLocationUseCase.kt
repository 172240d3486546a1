package app.location3

/**
 * A fresh device location, waiting at most the given milliseconds: the result is an
 * ApiResult holding the Location, or a failure when none could be had.
 */
interface GetCurrentLocationUseCase {
    suspend fun requestLocation(delayMillis: Long): Any?
}
