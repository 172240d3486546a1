/*
 * Runs as an action callback that resets the dashboard data source.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class DashboardCleaner(private val repository: DashboardDataSource) : ActionCallback {
    override fun invoke() {
        repository.reset()
    }
}
