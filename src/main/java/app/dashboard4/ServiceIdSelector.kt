package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.dashboard.domain.model.Service

internal class ServiceIdSelector(private val repository: DashboardDataSource) : IdArrayHandler {

    override suspend fun handleIds(ids: Array<Int>): Any? {

        val internalIds = selectIdsInternal(ids)

        // reorderWidgets always gets the adjusted ids, never the raw input array.
        return repository.reorderWidgets(internalIds)
    }

    private suspend fun selectIdsInternal(ids: Array<Int>): Array<Int> {
        // With four or more ids, only the first four are kept, so [1,2,3,4,5] becomes [1,2,3,4].
        if (ids.size >= 4) {
            return ids.take(4).toTypedArray()
        }

        // Current setting ids
        val currentSettings = (repository.loadSettings() as List<Service>).map { it.id }

        // If exactly 3 ids are provided and current settings has 4 ids,
        // the last id from current settings completes the set.
        if (ids.size == 3 && currentSettings.size == 4) {
            return ids + currentSettings.last()
        }

        // Otherwise fill up to 4 ids with ids from the setting pages
        // that are not already among the given ids.
        val selected = (repository.getSettingPages() as List<Service>).map { it.id }
        val remaining = selected.filterNot { id -> ids.contains(id) }

        // The result holds fewer than four ids when too few pages remain. For example, ids [5,7]
        // and pages [7,9] give [5,7,9].
        return ids + remaining.take(4 - ids.size).toTypedArray()
    }
}
