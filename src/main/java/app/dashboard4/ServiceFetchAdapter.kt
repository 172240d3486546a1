/*
 * Exposes the data source's clearWidgets call as a suspend load, with no extra processing.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class ServiceFetchAdapter(
    private val repository: DashboardDataSource,
) : SuspendLoader {

    override suspend fun load() =
        repository.clearWidgets()
}
