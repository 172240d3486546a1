/*
 * Takes a version string and stores it in the data source as the sync token.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class DashboardVersionSaver(private val dashboardRepository: DashboardDataSource) : StringCallbackAlt {
    override fun invoke(version: String) {
        dashboardRepository.setSyncToken(version)
    }
}
