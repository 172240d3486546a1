/*
 * Its suspend reset refreshes all dashboard data and returns what that refresh returns.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class DashboardFetcher(private val dashboardRepository: DashboardDataSource) : SuspendReset {
    override suspend fun reset() = dashboardRepository.refreshAll()
}
