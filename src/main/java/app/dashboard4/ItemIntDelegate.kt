package app.dashboard4

import app.dashboard3.DashboardDataSource

class ItemIntDelegate(
    private val repository: DashboardDataSource
) : IntSuspendLoader {

    /**
     * The count goes to deleteWidget unchanged; nothing is loaded or returned.
     */
    override suspend fun load(count: Int) {
        repository.deleteWidget(count)
    }
}
