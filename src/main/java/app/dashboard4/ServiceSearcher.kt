/*
 * Returns the widgets the data source groups under the query, passing the flag through unchanged.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

internal class ServiceSearcher(private val repository: DashboardDataSource) : StringListProvider {
    override fun getItems(query: String, flag: Boolean): List<*> {
        return repository.getWidgetsByGroup(query, flag)
    }
}
