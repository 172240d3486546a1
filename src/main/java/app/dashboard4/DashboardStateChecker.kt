/*
 * Reports the condition as true exactly when the data source has a pending sync.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class DashboardStateChecker(private val dashboardRepository: DashboardDataSource) : SettingCondition {
    override fun invoke(): Boolean {
        return dashboardRepository.hasPendingSync()
    }
}
