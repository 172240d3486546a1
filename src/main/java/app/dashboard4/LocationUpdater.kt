/*
 * Passes each received location straight to the data source's location update, suspending until
 * that call finishes.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.core.gps.domain.model.Location

internal class LocationUpdater(private val repository: DashboardDataSource) : LocationHandler {
    override suspend fun handleLocation(location: Location) {
        repository.updateLocation(location)
    }
}
