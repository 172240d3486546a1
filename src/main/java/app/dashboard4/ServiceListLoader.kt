/*
 * Builds a service list capped at the data source's column count. Cached settings are filtered and
 * merged with the triggered remote list, then topped up from the setting pages until the cap is
 * reached. Loading the cached settings may take at most three seconds.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.dashboard.domain.model.Service
import kotlinx.coroutines.withTimeoutOrNull

class ServiceListLoader(
    private val repository: DashboardDataSource,
    private val getAllAvailableServiceUseCase: SuspendTrigger,
) : SuspendRefresher {

    override suspend fun refresh(): List<Service> {
        @Suppress("UNCHECKED_CAST")
        val cached = withTimeoutOrNull(3_000L) { repository.loadSettings() } as List<Service>?
        val maxColumns = repository.getColumnCount()
        // A timeout gives null, so the cache counts as empty: the remote trigger is skipped and
        // the list is filled only from setting pages.
        if (cached.isNullOrEmpty()) {
            return limitToColumns(maxColumns, emptyList())
        }
        return limitToColumns(maxColumns, mergeServices(cached, getAllAvailableServiceUseCase.trigger() as List<Service>))
    }

    private fun mergeServices(
        setting: List<Service>,
        remote: List<Service>
    ): List<Service> {
        val menuServiceList = remote.associateBy { it.menuId }
        // Menu ids that are always left out of the result
        val pageNonneedToHidden =
            setOf(123, 124,
                133, 140)
        val list = mutableListOf<Service>()
        for( page in setting ){
            if (page.menuId in pageNonneedToHidden) continue

            // An empty remote list keeps every page that passed the filter unchanged; otherwise
            // pages missing from the remote list are dropped.
            if (menuServiceList.isNotEmpty()) {
                val backendPage = menuServiceList[page.menuId] ?: continue
                val backendProperty = backendPage.property
                if (backendProperty != null && page.property != null) {
                    // The page takes the remote property only when both exist and their isEnabled
                    // values differ, e.g. cached false and remote true.
                    if (page.property?.isEnabled != backendProperty.isEnabled) {
                        page.property = backendProperty
                    }
                }
            }
            list.add(page)
        }
        return list
    }

    private fun limitToColumns( maxColumns: Int, items:List<Service>): List<Service> {
        // E.g. maxColumns 4 with 6 items keeps the first 4; with 2 items, up to 2 setting pages
        // whose ids are not already present are appended.
        if (items.size >= maxColumns) return items.take(maxColumns)
        @Suppress("UNCHECKED_CAST")
        val allPages = repository.getSettingPages() as List<Service>
        val remaining = allPages
            .filter { page -> items.none { it.id == page.id } }
            .take(maxColumns - items.size)
        return items + remaining
    }
}
