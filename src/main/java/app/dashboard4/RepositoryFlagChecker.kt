/*
 * Reports the condition as true while the data source says it is loading.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class RepositoryFlagChecker(private val repository: DashboardDataSource) : ServiceCondition {
    override fun invoke(): Boolean {
        return repository.isLoading()
    }
}
