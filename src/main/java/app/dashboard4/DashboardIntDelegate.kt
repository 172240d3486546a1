package app.dashboard4

import app.dashboard3.DashboardDataSource

class DashboardIntDelegate(
    private val repository: DashboardDataSource
) : IntSuspendAction {

    /**
     * The page number is passed through unchanged, with no range check; the answer is the
     * repository's ApiResult of the page's banners.
     */
    override suspend fun run(page: Int): Any? {
        return repository.loadPage(page)
    }
}
