/*
 * Invalidates the dashboard data source each time this callback is invoked.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

class DashboardRefreshAction(private val repository: DashboardDataSource) : VoidCallbackAlt {

    override fun invoke() {
        repository.invalidate()
    }
}
