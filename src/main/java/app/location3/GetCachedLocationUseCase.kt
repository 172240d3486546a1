package app.location3

import ir.welvotra.android.core.gps.domain.model.Location

/**
 * The last location kept in the location cache.
 */
fun interface GetCachedLocationUseCase {
    operator fun invoke(): Location?
}
