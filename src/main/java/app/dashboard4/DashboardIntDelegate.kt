package app.dashboard4

import app.dashboard3.DashboardDataSource

class DashboardIntDelegate(
    private val repository: DashboardDataSource
) : IntSuspendAction {

    /**
     * The page number is passed through unchanged, with no range check.
     */
    override suspend fun run(page: Int): List<Widget> {
        return repository.loadPage(page)
    }
}
