/*
 * Returns the data source's widget list as services, passing the includeDisabled flag straight
 * through.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.dashboard.domain.model.Service

class ServiceCacheAdapter(
    private val repository: DashboardDataSource
) : ServiceListProvider {

    override fun getItems( includeDisabled: Boolean): List<Service> {
        return repository.getWidgets(includeDisabled) as List<Service>
    }
}
