/*
 * Serves the data source's visible widgets as an ItemListProvider; includePrefs is passed through,
 * and the list is cast, not copied.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.core.inbox.domain.model.Widget

class CachedListDelegate(
    private val repository: DashboardDataSource
) : ItemListProvider {

    override fun getItems(includePrefs: Boolean): List<Widget> {
        return repository.getVisibleWidgets(includePrefs) as List<Widget>
    }
}
