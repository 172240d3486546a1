package app.dashboard4

import app.dashboard3.DashboardDataSource

class CachedListDelegate(
    private val repository: DashboardDataSource
) : ItemListProvider {

    /**
     * A non-suspending read; includePrefs is forwarded to getVisibleWidgets unchanged.
     */
    override fun getItems(includePrefs: Boolean): List<Widget> {
        return repository.getVisibleWidgets(includePrefs)
    }
}
