/*
 * Its suspend check returns the categories loaded from the data source.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class DataRefresher(private val repository: DashboardDataSource) : SuspendCheck {
    override suspend fun check() = repository.getCategories()
}
