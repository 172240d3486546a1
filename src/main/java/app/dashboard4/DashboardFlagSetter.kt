/*
 * Tests a boolean by asking the data source whether a sync is required for it.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class DashboardFlagSetter(private val repository: DashboardDataSource) : FlagPredicate {
    override fun test(t: Boolean): Boolean {
        return repository.isSyncRequired(t)
    }
}
