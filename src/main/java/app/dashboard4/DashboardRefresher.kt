/*
 * Fetching here loads the default widgets from the data source and discards the returned value.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class DashboardRefresher(private val dashboardRepository: DashboardDataSource) : SuspendFetcher {
    override suspend fun fetch() {
        dashboardRepository.getDefaultWidgets()
    }
}
