package app.dashboard4

import app.dashboard3.DashboardDataSource

class ItemIntDelegate(
    private val repository: DashboardDataSource
) : IntSuspendLoader {

    /**
     * The id goes to deleteWidget unchanged, which reads the locally cached banners of that id;
     * its ApiResult is returned.
     */
    override suspend fun load(count: Int): Any? {
        return repository.deleteWidget(count)
    }
}
