/*
 * Forwards the enabled flag to the data source's updateLayoutMode call and returns that call's
 * result.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class ServiceRefreshAdapter(
    private val repository: DashboardDataSource,
) : FlagSetter {

    override suspend fun apply( enabled: Boolean) =
        repository.updateLayoutMode(enabled)
}
